package com.torvatro.uimodels.stream.sideload;

/**
 * Told when a download needs the streaming device's (transcoder's) streaming resource, and when
 * it has given it back.
 */
public interface StreamingResourceListener {
    void onStreamingResourceRequired(String transcoder);

    void onStreamingResourceReleased(String transcoder);
}
