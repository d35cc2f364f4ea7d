// Stand-in for the OneWay ads SDK's OWInterstitialAd. No interstitial ad is ever ready unless a test calls
// setReady(true); showing a ready ad shows it and (the user closing it) closes it, through the listener.
package mobi.oneway.sdk;

import android.app.Activity;

public class OWInterstitialAd {
    private static OWInterstitialAdListener listener;
    private static boolean ready = false;

    /** Test hook: whether an ad is ready to show. */
    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    public static void init(OWInterstitialAdListener adListener) {
        listener = adListener;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        if (!ready || listener == null) {
            return;
        }
        // Show and close fire at once inside show(), where OneWay closes only when the user does.
        listener.onAdShow(placementId);
        listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
    }
}
