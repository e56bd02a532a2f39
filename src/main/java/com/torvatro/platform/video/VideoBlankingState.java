package com.torvatro.platform.video;

/**
 * Whether the player shows the picture.
 */
public enum VideoBlankingState {
    NOT_BLANKED,
    BLANKED
}
