package com.torvatro.uimodels.model.mediaplayer;

/**
 * Why the player screen ended playback.
 */
public enum VideoPlayDoneReason {
    END_OF_CONTENT,
    HDMI_DETECTED,
    PLAYER_SCREEN_DESTROY,
    USER_ACTION_BACK_PRESSED,
    USER_ACTION_DONE,
    USER_ACTION_DOWNLOAD
}
