/*
 * Interstitial ad function. The constructor keeps the account and placement ids. init runs on
 * every activity creation through FunctionAd; it starts the SDK with the current context, then
 * creates and loads a fresh interstitial. showInterstitial plays the ad when it is ready, or
 * reports interstitialAdFault to interstitialad_callback. The listener reports
 * InterstitialAdSuccess when a shown ad is closed and then loads the next one.
 */
package com.landatro.android.extras.inmobi;

import android.util.Log;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.landatro.android.extras.FunctionAd;

import java.util.Map;

import org.milavia.FunctionFactory;

/**
 * InMobi 插页式广告
 */
public class InMobiAdFunction extends FunctionAd {
    String TAG = "inmobi";
    String accountId;
    long placementId;
    InMobiInterstitial interstitialAd;

    public InMobiAdFunction(String accountId, long placementId) {
        this.accountId = accountId;
        this.placementId = placementId;
    }

    @Override
    public void init(Map p) {
        super.init(p);
        Log.i(TAG, "adinit inmobi = " + accountId + " " + placementId);
        InMobiSdk.init(context, accountId);
        interstitialAd = new InMobiInterstitial(context, placementId, interstitialAdListener);
        interstitialAd.load();
    }

    @Override
    public Boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * 显示插页式广告
     */
    @Override
    public Boolean showInterstitial() {
        Log.i(TAG, "showInterstitial " + isInterstitialReady());
        if (isInterstitialReady()) {
            interstitialAd.show();
        } else {
            FunctionFactory.callFunction("interstitialad_callback", "interstitialAdFault");
        }
        // Returns true whether or not an ad was shown; callers learn the outcome only through
        // interstitialad_callback.
        return true;
    }

    /**
     * Initialised with the instance, before the constructor body runs, so it is non-null by the
     * time init passes it to the interstitial. Load failures are only logged.
     */
    private InMobiInterstitial.InterstitialAdListener interstitialAdListener = new InMobiInterstitial.InterstitialAdListener() {
        @Override
        public void onAdLoadSucceeded(InMobiInterstitial ad) {
            Log.d(TAG, "onAdLoadSucceeded");
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial ad, String reason) {
            Log.d(TAG, "onAdLoadFailed " + reason);
        }

        @Override
        public void onAdDismissed(InMobiInterstitial ad) {
            //关闭广告回调, 再加载下一个
            FunctionFactory.callFunction("interstitialad_callback", "InterstitialAdSuccess");
            ad.load();
        }
    };
}
