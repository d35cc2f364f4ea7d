// Stand-in for the GDT (Tencent ads) SDK's SplashAD: created with its container it requests a splash
// ad. No ad is ever served here, so the listener hears onNoAD later on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public SplashAD(Activity activity, View container, String appId, String posId, final SplashADListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports no ad; GDT would fetch one into the container.
                listener.onNoAD(new AdError("no ad"));
            }
        });
    }
}
