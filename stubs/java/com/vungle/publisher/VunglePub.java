// Stand-in for the Vungle ads SDK's VunglePub. No ad is ever playable unless a test calls
// setTestAd(true, ...); playing a playable ad starts it, views it and ends it through the listeners,
// the view being successful or not as the test set.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private static boolean playable = false;
    private static boolean successfulView = true;

    private EventListener[] listeners = new EventListener[0];

    /** Test hook: whether an ad is playable and whether the user watches it through. */
    public static void setTestAd(boolean isPlayable, boolean isSuccessfulView) {
        playable = isPlayable;
        successfulView = isSuccessfulView;
    }

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        if (!playable) {
            return;
        }
        for (EventListener l : listeners) {
            l.onAdStart();
            // A fixed 15000 ms video with 3000 ms watched when not seen through; all events fire
            // at once, where Vungle sends them as the video plays.
            l.onVideoView(successfulView, successfulView ? 15000 : 3000, 15000);
            l.onAdEnd(successfulView, false);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
