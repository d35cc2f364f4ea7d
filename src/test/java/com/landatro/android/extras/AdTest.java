/*
 * Robolectric tests that start GameActivity so the ad functions are registered. They call those
 * functions by name through FunctionFactory.callLocal or PlatformImpl.openAd and compare the
 * callback strings recorded in NativeGame.calls. The readiness and close outcome of the ads are
 * switched through static hooks on the SDK classes. tearDown resets those hooks, so each test
 * starts with nothing ready and a completed close.
 */
package com.landatro.android.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landatro.game.ddz.GameActivity;
import com.landatro.game.ddz.PlatformImpl;
import com.vungle.publisher.VunglePub;

import libgame.NativeGame;
import mobi.oneway.sdk.OWInterstitialAd;
import mobi.oneway.sdk.OWRewardedAd;
import mobi.oneway.sdk.OnewayAdCloseType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.milavia.FunctionFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad functions GameApplication registers, reached as the native game calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Before
    public void setUp() {
        Robolectric.buildActivity(GameActivity.class).setup();
        // Cleared after setup so only the calls made by the test are compared.
        NativeGame.calls.clear();
    }

    @After
    public void tearDown() {
        OWInterstitialAd.setReady(false);
        OWRewardedAd.setReady(false);
        OWRewardedAd.setCloseType(OnewayAdCloseType.COMPLETED);
        VunglePub.setTestAd(false, true);
    }

    @Test
    public void openAdWithNoVideoReadyReportsFault() {
        // Nothing is ready, so the video request reports a fault.
        PlatformImpl.openAd("show video");
        assertEquals("[callNative videoad_callback videoPlayFault]", NativeGame.calls.toString());
    }

    @Test
    public void oneWayInterstitialCloseReportsOnTheFaultPathsCallback() {
        // The first call finds no interstitial ready and reports a fault; the second, after
        // setReady, reports success, spelled with a capital I.
        FunctionFactory.callLocal("oneway", "show interstitial");
        OWInterstitialAd.setReady(true);
        FunctionFactory.callLocal("oneway", "show interstitial");
        assertEquals("[callNative interstitialad_callback interstitialAdFault, "
                + "callNative interstitialad_callback InterstitialAdSuccess]", NativeGame.calls.toString());
    }

    @Test
    public void vungleReportsEachViewAsSuccessOrFault() {
        // Only the second flag changes between the two views, turning the first report into a
        // fault and the second into success.
        VunglePub.setTestAd(true, false);
        FunctionFactory.callLocal("vunglead", "show video");
        VunglePub.setTestAd(true, true);
        FunctionFactory.callLocal("vunglead", "show video");
        assertTrue(NativeGame.calls.toString(), NativeGame.calls.equals(java.util.List.of(
                "callNative videoad_callback videoPlayFault", "callNative videoad_callback videoPlaySuccess")));
    }

    @Test
    public void oneWayRewardsOnlyAVideoWatchedToItsEnd() {
        OWRewardedAd.setReady(true);
        // A ready ad closed by skipping reports a fault; only the completed close reports success.
        OWRewardedAd.setCloseType(OnewayAdCloseType.SKIPPED);
        FunctionFactory.callLocal("oneway", "show video");
        OWRewardedAd.setCloseType(OnewayAdCloseType.COMPLETED);
        FunctionFactory.callLocal("oneway", "show video");
        assertEquals("[callNative videoad_callback videoPlayFault, callNative videoad_callback videoPlaySuccess]",
                NativeGame.calls.toString());
    }
}
