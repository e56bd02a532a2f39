package com.torvatro.uimodels.tracker;

/**
 * Why a streaming session ended, as reported to the session tracker (analytics) and the service.
 */
public enum TivoTrackerSessionEndReason {
    ENDED_BY_USER,
    END_OF_CONTENT,
    SWITCH_CHANNEL_REQUESTED,
    AUDIO_TRACK_CHANGED,
    TEXT_TRACK_CHANGED,
    APP_IN_BACKGROUND,
    LOST_NETWORK,
    VIDEOPLAYER_ERROR,
    ENDED_BY_SESSION_FLOW_ERROR,
    ENDED_BY_EAS_MESSAGE
}
