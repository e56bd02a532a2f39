package com.torvatro.uimodels.stream.analytics;

/**
 * Video quality numbers of a streaming session, reported with the session's analytics: how often
 * and how long playback stalled and the bitrate it ran at.
 */
public interface VideoQualityMetricsModel {
    void onBufferingStart(double atMillis);

    void onBufferingEnd(double atMillis);

    void onBitrateChanged(double bitsPerSecond);

    int getBufferingCount();

    double getBufferingMillis();

    double getAverageBitrate();
}
