package com.torvatro.android.widget;

/**
 * What the player's bottom controls (trick bar, skip, volume, quality, subtitles and audio) ask of
 * the screen that shows them; the controls take it through
 * VideoPlayerOverlayView.setBottomControlsEventListener.
 */
public interface BottomControlsEventListener extends PlayerControlsListener {
    /** The trick bar was touched (MotionEvent.ACTION_DOWN) or let go (ACTION_UP). */
    void onSeek(int state);

    /** The playable window of live content changed (device-local milliseconds). */
    void onPlaybackWindowChanged(double start, double end);

    void onActionExecuted(com.torvatro.uimodels.model.contentmodel.ActionType actionType);

    void onOfferContentRequested();

    void onControlsPinned(boolean pinned);

    void onControlsActivity(boolean userInitiatedAction);

    void onDownloadActionSelected();
}
