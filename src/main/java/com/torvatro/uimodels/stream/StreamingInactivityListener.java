package com.torvatro.uimodels.stream;

/**
 * Told when nobody has used the app for the inactivity limit while streaming.
 */
public interface StreamingInactivityListener {
    void onStreamingInactivity();
}
