// Stand-in for the GDT (Tencent ads) SDK's InterstitialAD. No ad is ever served unless a test calls
// setAdAvailable(true). Load results reach the listener later on the main thread, as the SDK's do;
// showing a loaded ad opens, exposes and (the user closing it) closes it.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private static boolean adAvailable = false;

    private InterstitialADListener listener;
    private boolean loaded = false;

    /** Test hook: whether the ad network has an ad to serve. */
    public static void setAdAvailable(boolean available) {
        adAvailable = available;
    }

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = adAvailable;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onADReceive();
                } else {
                    listener.onNoAD(new AdError("no ad"));
                }
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // All three fire at once with nothing drawn; GDT closes the ad only when the user
            // does.
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        }
    }
}
