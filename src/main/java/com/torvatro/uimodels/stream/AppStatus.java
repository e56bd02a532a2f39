package com.torvatro.uimodels.stream;

/**
 * App conditions reported to the player.
 */
public enum AppStatus {
    MEMORYWARNING
}
