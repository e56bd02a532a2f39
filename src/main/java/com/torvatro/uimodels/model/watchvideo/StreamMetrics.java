package com.torvatro.uimodels.model.watchvideo;

/**
 * Metrics of the playing stream for the debug overlay: what plays and how it streams.
 */
public interface StreamMetrics {
    /** The channel ("702 CALLSIGN") or content of the session, or null. */
    String getSessionLabel();

    /** The URL the player plays, or null. */
    String getPlaybackSource();

    double getBitrate();

    double getBandwidth();

    int getDroppedFrames();

    int getBufferingCount();

    int getVideoWidth();

    int getVideoHeight();

    int getAudioStreamCount();

    int getTextServiceCount();
}
