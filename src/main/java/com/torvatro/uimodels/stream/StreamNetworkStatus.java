package com.torvatro.uimodels.stream;

/**
 * Network changes that matter to a running stream.
 */
public enum StreamNetworkStatus {
    NETWORK_AVAILABLE,
    NETWORK_LOST,
    NETWORK_CHANGED,
    IN_AIRPLANE_MODE,
    RESTARTING_VIDEO_NETWORK_CHANGED
}
