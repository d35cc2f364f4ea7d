// Stand-in for the InMobi ads SDK's InMobiInterstitial, an interstitial ad for one placement. No ad is
// ever ready unless a test calls setReady(true). Load results reach the listener later on the main
// thread; showing a ready ad shows it and (the user closing it) dismisses it.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InMobiInterstitial {
    public interface InterstitialAdListener {
        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdLoadFailed(InMobiInterstitial ad, String reason);

        void onAdDismissed(InMobiInterstitial ad);
    }

    private static boolean ready = false;

    private final InterstitialAdListener listener;

    /** Test hook: whether an ad is loaded and ready to show. */
    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    listener.onAdLoadSucceeded(InMobiInterstitial.this);
                } else {
                    listener.onAdLoadFailed(InMobiInterstitial.this, "NO_FILL");
                }
            }
        });
    }

    /**
     * Answers the shared flag even before load(); InMobi's isReady is true only once this ad has
     * loaded.
     */
    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (ready) {
            listener.onAdDismissed(this);
        }
    }
}
