/*
 * Connects the OneWay ad SDK to the FunctionAd interface so the app can show rewarded videos and
 * interstitials. init configures the SDK with the app id and registers the two listeners, so it
 * must run before any show call. After that, showVideo and showInterstitial display an ad only
 * when the SDK reports one ready. Outcomes come back asynchronously through the listeners, which
 * report them by name to the FunctionFactory callbacks "videoad_callback" and
 * "interstitialad_callback".
 */
package com.landatro.android.extras.oneway;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.landatro.android.extras.FunctionAd;
import com.landatro.javase.util.MapUtil;

import java.util.Map;

import mobi.oneway.sdk.OWInterstitialAd;
import mobi.oneway.sdk.OWInterstitialAdListener;
import mobi.oneway.sdk.OWRewardedAd;
import mobi.oneway.sdk.OWRewardedAdListener;
import mobi.oneway.sdk.OnewayAdCloseType;
import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.OnewaySdkError;

import org.milavia.FunctionFactory;

public class OneWayFunctionAd extends FunctionAd {
    String TAG = "oneway";

    /**
     * Holds the constructor's value until init replaces it with the map's "appId" entry.
     */
    String appId = "YOUR_ONEWAY_APP_ID";

    public OneWayFunctionAd(String appId) {
        this.appId = appId;
    }

    @Override
    protected void onAppCreate(Context act) {
        super.onAppCreate(act);
    }

    @Override
    public void init(Map p) {
        super.init(p);
        Log.d(TAG, "init begin");
        // Passes the current id as the fallback, so a map without "appId" keeps the id given to
        // the constructor.
        appId = MapUtil.getString(p, "appId", appId);
        Log.i(TAG, "adinit oneway = " + appId);
        // Uses the inherited activity, so that field must already be set when init is called.
        OnewaySdk.configure(activity,appId);
        OWRewardedAd.init(rewardedAdListener);
        OWInterstitialAd.init(interstitialAdListener);
    }

    @Override
    protected void onCreate(Activity act) {
        super.onCreate(act);
    }

    @Override
    public void showVideo() {
        super.showVideo();
        Log.d(TAG, "showVideo " + OWRewardedAd.isReady());
        // When no rewarded ad is loaded, the caller gets "videoPlayFault" at once. This is the
        // same name onAdClose sends for an unfinished video, so the caller handles one failure
        // result either way.
        if (OWRewardedAd.isReady()) {
            Log.d(TAG, "showVideo ok");
            OWRewardedAd.show(activity, "rewarded ad 1");
        } else {
            Log.d(TAG, "oneway.isReady() false ");
            FunctionFactory.callFunction("videoad_callback", "videoPlayFault");
        }
    }

    @Override
    public Boolean isVideoReady() {
        return OWRewardedAd.isReady();
    }

    @Override
    public Boolean isInterstitialReady() {
        return OWInterstitialAd.isReady();
    }

    /**
     * 显示插页式广告
     */
    @Override
    public Boolean showInterstitial() {
        Log.i(TAG, "showInterstitial " + OWInterstitialAd.isReady());
        if (OWInterstitialAd.isReady()) {
            Log.i(TAG, "showInterstitial ok");
            OWInterstitialAd.show(activity, "interstitial Ad");
        } else {
            FunctionFactory.callFunction("interstitialad_callback", "interstitialAdFault");
        }
        // Returns true in both branches; a missing ad is reported only through the
        // "interstitialAdFault" callback.
        return true;
    }

    /**
     * 视频的回话
     */
    OWRewardedAdListener rewardedAdListener = new OWRewardedAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "OWRewardedAdListener onAdReady");
        }

        @Override
        public void onAdShow(String placementId) {
            Log.d(TAG, "OWRewardedAdListener onAdShow " + placementId);
        }

        @Override
        public void onAdClick(String placementId) {
            Log.d(TAG, "OWRewardedAdListener onAdClick " + placementId);
        }

        // Every close sends exactly one result: the COMPLETED close type maps to
        // "videoPlaySuccess", and any other type maps to "videoPlayFault".
        @Override
        public void onAdClose(String placementId, OnewayAdCloseType onewayVideoCloseType) {
            // only a video watched to its end earns the reward
            FunctionFactory.callFunction("videoad_callback",
                    onewayVideoCloseType == OnewayAdCloseType.COMPLETED ? "videoPlaySuccess" : "videoPlayFault");
        }

        // SDK errors are only logged here; no "videoad_callback" result is sent from this path.
        @Override
        public void onSdkError(OnewaySdkError onewaySdkError, String placementId) {
            Log.d(TAG, "OWRewardedAdListener onSdkError " + placementId);
        }
    };

    /**
     * 这个是插页式广告的回话
     */
    private OWInterstitialAdListener interstitialAdListener = new OWInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "OWInterstitialAdListener onAdReady");
        }

        @Override
        public void onAdShow(String placementId) {
            Log.d(TAG, "OWInterstitialAdListener onAdShow " + placementId);
        }

        @Override
        public void onAdClick(String placementId) {
            //点击插页广告打印广告id进入这个函数;
            Log.d(TAG, "OWInterstitialAdListener onAdClick " + placementId);
        }

        // Sends "InterstitialAdSuccess" whatever the close type is. Its leading capital differs
        // from "interstitialAdFault" on the same callback, so a receiver that compares names must
        // match the case exactly.
        @Override
        public void onAdClose(String placementId, OnewayAdCloseType onewayVideoCloseType) {
            Log.d(TAG, "OWInterstitialAdListener OnAdClose: " + placementId + ", type: " + onewayVideoCloseType);
            //关闭广告回调;
            FunctionFactory.callFunction("interstitialad_callback", "InterstitialAdSuccess");
        }

        @Override
        public void onSdkError(OnewaySdkError onewaySdkError, String placementId) {
            //打印失败原因
            Log.d(TAG, "OWInterstitialAdListener " + onewaySdkError + ":" + placementId);
        }
    };
}
