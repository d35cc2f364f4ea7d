// Stand-in for the Vungle ads SDK's EventListener: the video ad's events.
package com.vungle.publisher;

public interface EventListener {
    void onAdStart();

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdPlayableChanged(boolean isAdPlayable);

    void onAdUnavailable(String reason);
}
