package com.torvatro.uimodels.stream;

/**
 * Told when the streaming quality (video mode) of the session changes, at start-up or later.
 */
public interface StreamingSessionCallbacks {
    void onStreamingQualityChanged(VideoModeEnum currentMode, boolean isStartup);
}
