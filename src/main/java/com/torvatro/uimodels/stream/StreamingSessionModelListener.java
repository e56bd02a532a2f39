package com.torvatro.uimodels.stream;

/**
 * Told by a streaming session model when its session is ready to be played and when it has been
 * released on the service.
 */
public interface StreamingSessionModelListener {
    void onStreamingSessionModelReady();

    void onStreamingSessionReleased();
}
