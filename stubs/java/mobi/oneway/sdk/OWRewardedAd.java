// Stand-in for the OneWay ads SDK's OWRewardedAd. No rewarded ad is ever ready unless a test calls
// setReady(true); showing a ready ad shows it and (the user closing it) closes it, through the listener,
// as completed unless a test calls setCloseType.
package mobi.oneway.sdk;

import android.app.Activity;

public class OWRewardedAd {
    private static OWRewardedAdListener listener;
    private static boolean ready = false;
    private static OnewayAdCloseType closeType = OnewayAdCloseType.COMPLETED;

    /** Test hook: whether an ad is ready to show. */
    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    /** Test hook: how the user closes the ad. */
    public static void setCloseType(OnewayAdCloseType type) {
        closeType = type;
    }

    public static void init(OWRewardedAdListener adListener) {
        listener = adListener;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        if (!ready || listener == null) {
            return;
        }
        // Show and close fire at once inside show(); OneWay closes when the user finishes or
        // skips.
        listener.onAdShow(placementId);
        listener.onAdClose(placementId, closeType);
    }
}
