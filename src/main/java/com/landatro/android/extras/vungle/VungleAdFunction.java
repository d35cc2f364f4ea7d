package com.landatro.android.extras.vungle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.landatro.android.extras.FunctionAd;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.milavia.FunctionFactory;

/**
 * Vungle-backed ad function; each video outcome is reported as "videoPlaySuccess" or
 * "videoPlayFault" to "videoad_callback".
 */
public class VungleAdFunction extends FunctionAd {
    String appId = null;
    public VungleAdFunction(String appId){
        this.appId=appId;
    }

    @Override
    protected void onAppCreate(Context context) {
        super.onAppCreate(context);
        // Uses the appId given to the constructor, so the object must be built with it before the
        // app is created. Listeners are registered right after init.
        VunglePub.getInstance().init(context, appId);
        VunglePub.getInstance().setEventListeners(new EventListener() {
            @Override
            public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

            }

            /**
             * Called before an ad is shown.
             */
            @Override
            public void onAdStart() {
                Log.i("Vungle","onAdStart");
            }

            /**
             * Called after the ad has been viewed.
             *
             * @param wasSuccessfulView         Whether the ad was actually shown to the end user.
             * @param wasCallToActionClicked    Whether the end user clicked a call-to-action link or button.
             */
            @Override
            public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // An ad that was not actually shown reports a fault.
                FunctionFactory.callFunction("videoad_callback", wasSuccessfulView ? "videoPlaySuccess" : "videoPlayFault");
                Log.i("Vungle","onAdEnd wasCallToActionClicked "+wasCallToActionClicked);
            }

            /**
             * Called when an ad becomes available or unavailable for the currently loaded video.
             *
             * @param isAdPlayable {@code true} if an ad became playable; {@code false} if an ad is no longer
             *                     playable.
             */
            @Override
            public void onAdPlayableChanged(boolean isAdPlayable) {
                Log.i("Vungle","onAdPlayableChanged "+isAdPlayable);
            }

            /**
             * Called when an ad is no longer available.
             *
             * @param reason the reason details explaining why the requested ad is not available.
             */
            @Override
            public void onAdUnavailable(String reason) {
                Log.i("Vungle","onAdUnavailable "+reason);
            }
        });
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
    }

    @Override
    protected void onPause(Activity activity) {
        super.onPause(activity);
        // Forwards the activity pause to Vungle, after the base class has handled it.
        VunglePub.getInstance().onPause();
    }

    @Override
    protected void onResume(Activity activity) {
        super.onResume(activity);
        // Forwards the activity resume to Vungle, matching the pause above.
        VunglePub.getInstance().onResume();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }

    public Boolean showBanner(String bannerId, String[] params) {
        return true;
    }

    @Override
    public void showSplash() {
    }

    @Override
    public Boolean isVideoReady() {
        // Availability is read fresh on each call, since onAdPlayableChanged only logs.
        boolean isVideoReady=VunglePub.getInstance().isAdPlayable();
        Log.i("Vungle","isVideoReady "+isVideoReady);
        return isVideoReady;
    }

    @Override
    public void showVideo() {
        super.showVideo();
        Log.i("Vungle","showVideo ");
        // Each call yields one outcome: playAd leads to onAdEnd's callback, otherwise a fault is
        // sent at once.
        if (VunglePub.getInstance().isAdPlayable()) {
            VunglePub.getInstance().playAd();
        } else {
            FunctionFactory.callFunction("videoad_callback", "videoPlayFault");
        }
    }

    @Override
    public Boolean showInterstitial() {
        return true;
    }

    @Override
    public void showAppWall() {
    }

}
