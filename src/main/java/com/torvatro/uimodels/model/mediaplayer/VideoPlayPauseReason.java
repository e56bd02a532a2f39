/*
 * Lists pause causes: user action, app or device events, and entitlement or parental-control
 * limits.
 */
package com.torvatro.uimodels.model.mediaplayer;

/**
 * Why playback was paused.
 */
public enum VideoPlayPauseReason {
    PAUSED_BY_USER,
    APP_IS_IN_BACKGROUND,
    AUDIO_FOCUS_LOST,
    CHROMECAST_DIALOG_SHOWN,
    END_OF_CONTENT,
    HEADSET_UNPLUGGED,
    INACTIVITY_TIMER,
    NOT_ENTITLED,
    PARENTAL_CONTROL_RESTRICTION,
    PHONE_CALL_RECEIVED,
    USER_ACTION_DOWNLOAD
}
