package com.torvatro.uimodels.stream.analytics;

/**
 * Reports playback events to analytics.
 */
public interface PlaybackAnalytics {
}
