/*
 * Runs the ad, analytics, pay and push functions by name through FunctionFactory.callLocal, with a
 * GameActivity built under Robolectric. Each test sets static switches on the SDK classes
 * (InterstitialAD, InMobiInterstitial, PayTask), then reads two shared static lists:
 * StatService.events for analytics and NativeGame.calls for calls into the native game. These
 * lists and switches outlive a single test, so setUp resets them before the activity is built.
 * NativeGame.calls is cleared only after the activity's own startup work has run.
 */
package com.landatro.android.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.inmobi.ads.InMobiInterstitial;
import com.landatro.game.ddz.GameActivity;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.stat.StatService;

import java.util.List;

import libgame.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.milavia.FunctionFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ad, analytics, pay and push functions GameApplication registers, over their SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SdkFunctionsTest {
    /**
     * Used as the context that sends push broadcasts to the app's own receivers.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // The switches are reset before the activity is built because its startup already tries an
        // interstitial load. With ads unavailable, that load records exactly one failure event.
        InterstitialAD.setAdAvailable(false);
        InMobiInterstitial.setReady(false);
        PayTask.setPaid(false);
        // Cleared before the build so the startup failure is the only event the first GDT
        // assertion expects.
        StatService.events.clear();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs the startup work posted to the main looper. Clearing calls afterwards leaves only
        // the calls each test triggers.
        idle();
        NativeGame.calls.clear();
    }

    /**
     * Robolectric keeps main-looper tasks queued until they are idled, so every posted callback
     * needs this call to run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps (about 5 seconds), idling each round. This catches a
     * result posted from another thread at any point. On timeout it fails and shows what the list
     * does hold.
     */
    private static void awaitCall(String call) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (NativeGame.calls.contains(call)) {
                return;
            }
            Thread.sleep(10);
        }
        fail(call + " not in " + NativeGame.calls);
    }

    @Test
    public void gdtInterstitialTracksLoadsAndReportsClose() {
        // Comes from the startup load attempt made while ads were unavailable.
        assertEquals(List.of("GDTInterstitialFailToLoadAd"), StatService.events);
        InterstitialAD.setAdAvailable(true);
        FunctionFactory.callLocal("gdtad", "show interstitial"); // nothing loaded yet: loads
        idle();
        FunctionFactory.callLocal("gdtad", "show interstitial");
        idle();
        // After the startup failure come two successful loads. The only native callback from
        // showing is the single dismiss.
        assertEquals(List.of("GDTInterstitialFailToLoadAd", "GDTInterstitialSuccessToLoadAd",
                "GDTInterstitialSuccessToLoadAd"), StatService.events);
        assertEquals(List.of("callNative ad_callback interstitialDismiss"), NativeGame.calls);
    }

    @Test
    public void inMobiInterstitialFaultsUntilReadyThenShows() {
        // There is no idle between or after the calls, so both InMobi callbacks reach
        // NativeGame.calls without running the looper. Not ready gives a fault; ready gives
        // success.
        FunctionFactory.callLocal("inmobiad", "show interstitial");
        InMobiInterstitial.setReady(true);
        FunctionFactory.callLocal("inmobiad", "show interstitial");
        assertEquals(List.of("callNative interstitialad_callback interstitialAdFault",
                "callNative interstitialad_callback InterstitialAdSuccess"), NativeGame.calls);
    }

    @Test
    public void alipayReportsUnpaidThenPaid() throws InterruptedException {
        FunctionFactory.callLocal("alipay", "out_trade_no=42");
        // The pay result is awaited by polling rather than one idle. Unpaid reports payFault with
        // code 6001.
        awaitCall("callNative alipay_callback payFault 6001");
        PayTask.setPaid(true);
        FunctionFactory.callLocal("alipay", "out_trade_no=42");
        // On success the callback echoes the order string that was passed in.
        awaitCall("callNative alipay_callback paySuccess out_trade_no=42");
    }

    @Test
    public void pushRegistersAccountAndTextMessageNotifiesAndActs() {
        // Registering the account is checked only through the log line that the TPushReceiver tag
        // writes. That line must contain account=u1 and end with the fixed success text.
        FunctionFactory.callLocal("push", "account u1");
        idle();
        assertTrue(ShadowLog.getLogsForTag("TPushReceiver").stream()
                .anyMatch(l -> l.msg.contains("account=u1") && l.msg.endsWith("注册成功")));
        // setPackage makes the broadcast explicit to this app. The custom content is a query
        // string: sessionId goes into the notification call, and recvAction "joinRoom:42" is split
        // at the colon into a delayed joinRoom call with argument 42.
        activity.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(activity.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "title")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "content")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "sessionId=7&recvAction=joinRoom:42"));
        idle();
        assertEquals(List.of("callNative showNotification [title]content 7", "callDelayNative joinRoom 42"),
                NativeGame.calls);
        NativeGame.calls.clear();
        // With no title, the notification text is the content alone, without the bracketed prefix.
        // With no recvAction, no delayed call follows.
        activity.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(activity.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "x")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "sessionId=3"));
        idle();
        assertEquals(List.of("callNative showNotification x 3"), NativeGame.calls);
    }
}
