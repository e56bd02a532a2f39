package com.torvatro.exoplayer.library.metrics;

/**
 * Makes the metrics object of each playback session and receives it when the session ends, with
 * the URL that was played.
 */
public interface MetricsEventListener {
    PlaybackMetrics createEmptyPlaybackMetrics();

    void playbackMetricsAvailable(PlaybackMetrics playbackMetrics, String playUrl);
}
