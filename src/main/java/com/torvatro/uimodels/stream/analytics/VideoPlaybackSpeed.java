package com.torvatro.uimodels.stream.analytics;

/**
 * Playback speed reported to analytics.
 */
public enum VideoPlaybackSpeed {
    PLAY,
    PAUSE,
    SEEK
}
