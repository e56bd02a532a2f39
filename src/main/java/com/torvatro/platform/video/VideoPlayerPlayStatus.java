package com.torvatro.platform.video;

/**
 * Answer of VideoPlayer.play to a request.
 */
public enum VideoPlayerPlayStatus {
    INITIATED,
    STOPPING,
    REQUEST_ALREADY_IN_PROGRESS,
    UNSUPPORTED_REQUEST
}
