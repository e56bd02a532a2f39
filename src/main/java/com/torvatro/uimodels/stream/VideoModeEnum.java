package com.torvatro.uimodels.stream;

/**
 * Streaming quality (video mode): chosen by the player from the network (AUTOMATIC) or fixed at
 * one of three levels.
 */
public enum VideoModeEnum {
    AUTOMATIC,
    GOOD,
    MEDIUM,
    BEST
}
