package com.torvatro.uimodels.stream;

/**
 * Told when nobody has used the app for the inactivity limit while streaming.
 */
public interface StreamingInactivityListener {
    void onStreamingInactivity();

    /** Streaming stopped because the device is away from home (out of the home network). */
    default void onAwayFromHome() {
    }
}
