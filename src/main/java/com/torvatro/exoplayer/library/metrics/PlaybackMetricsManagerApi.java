package com.torvatro.exoplayer.library.metrics;

/**
 * Keeps the metrics of the current playback session of a player.
 */
public interface PlaybackMetricsManagerApi {
    /** The metrics of the current session, made (through the listener) when there is none. */
    PlaybackMetrics createOrReturnCurrent();

    /** Adds the time played since the last update to the metrics. */
    void updateFromCurrentStats(PlaybackMetrics metrics);

    /** Ends the current session and hands its metrics to the listener. */
    void endAllSessions();
}
