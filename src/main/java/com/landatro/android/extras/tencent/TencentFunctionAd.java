/*
 * Wraps the Tencent ad SDK for FunctionAd, offering interstitials and splash ads. onCreate builds
 * a single InterstitialAD for the activity, attaches a listener and starts loading.
 * showInterstitial then displays that ad and immediately asks for the next one. Interstitial
 * events go to FunctionFactory either as "track" calls or as the "ad_callback" dismiss notice.
 * showSplash builds a SplashAD in the inherited rootView and reports its outcome through onResult.
 * All ids are fixed at construction.
 */
package com.landatro.android.extras.tencent;

import android.app.Activity;
import android.util.Log;

import com.landatro.android.extras.FunctionAd;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.milavia.FunctionFactory;

public class TencentFunctionAd extends FunctionAd {
    String appId=null;
    String splashId=null;
    String interstitialId;
    String bannerId;
    String appwallId;
    /**
     * The parameter order differs from the field order: after appId come the banner, interstitial,
     * splash and app-wall ids.
     */
    public TencentFunctionAd(String appId,String bannerId,String interstitialId,String splashId,String appwallId) {
        this.appId = appId;
        this.splashId = splashId;
        this.appwallId = appwallId;
        this.interstitialId = interstitialId;
        this.bannerId = bannerId;
    }

    @Override
    protected void onCreate(Activity act) {
        super.onCreate(act);
        // Created only in onCreate, so interAd is null until then and showInterstitial does
        // nothing before it.
        interAd = new InterstitialAD(act, appId, interstitialId);
        interAd.setADListener(new InterstitialADListener() {
            @Override
            public void onADExposure() {
                Log.i("TencentAd", "onADExposure");
            }

            @Override
            public void onADClicked() {
                Log.i("TencentAd", "onADClicked");
                // Tracking goes through callJava on the factory instance with "track" and one
                // space-separated command string. The dismiss notice, by contrast, uses the static
                // callFunction.
                FunctionFactory.getInstance().callJava("track","trackCustomKVEvent GDTInterstitialClicked");
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i("TencentAd", "onNoAD " + adError.getErrorMsg());
                FunctionFactory.getInstance().callJava("track","trackCustomKVEvent GDTInterstitialFailToLoadAd");
            }

            @Override
            public void onADOpened() {
                Log.i("TencentAd", "onADOpened");
            }

            @Override
            public void onADLeftApplication() {
                Log.i("TencentAd", "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.i("TencentAd", "onADClosed");
                FunctionFactory.callFunction("ad_callback","interstitialDismiss");
            }

            @Override
            public void onADReceive() {
                Log.i("TencentAd", "onADReceive");
                FunctionFactory.getInstance().callJava("track","trackCustomKVEvent GDTInterstitialSuccessToLoadAd");
            }

            public void onNoAD(int errorCode) {
                Log.i("TencentAd", "onNoAD" + errorCode);
            }

        });
        interAd.loadAD();
    }

    InterstitialAD interAd;

    @Override
    public Boolean isInterstitialReady() {
        // Returns true without consulting interAd or any load result.
        return true;
    }

    @Override
    public Boolean showInterstitial() {
        if (interAd != null) {
            Log.i("TencentAd", "showInterstitial");
            interAd.show(activity);
            // Requests a fresh ad right after showing, so the same InterstitialAD object serves
            // every later call.
            interAd.loadAD();
        }
        return true;
    }

    @Override
    public void showSplash() {
        // This method keeps no reference to the SplashAD; its listener is the only link back.
        // onNoAD(AdError) and onADPresent map to onResult("splash", ...), while dismiss and tick
        // only log and click does nothing.
        SplashAD splashAD = new SplashAD(activity, rootView, appId, splashId, new SplashADListener() {
            public void onNoAD(int i) {

            }

            @Override
            public void onADDismissed() {
                Log.i("TencentAd", "onADDismissed");
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i("TencentAd", "onNoAD");
                onResult("splash","onNoAD");
            }

            @Override
            public void onADPresent() {
                Log.i("TencentAd", "onADPresent");
                onResult("splash","ADPresent");
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long l) {
                Log.i("TencentAd", "onADTick" );
            }
        });
    }

    @Override
    public void showAppWall() {
    }
}
