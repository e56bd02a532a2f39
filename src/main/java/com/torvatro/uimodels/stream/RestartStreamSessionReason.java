package com.torvatro.uimodels.stream;

/**
 * Why a streaming session has to be restarted.
 */
public enum RestartStreamSessionReason {
    SESSION_ENDED,
    NETWORK_CHANGED,
    QUALITY_CHANGED,
    AUDIO_TRACK_CHANGED
}
