package com.torvatro.core.util;

/**
 * Player and user actions reported to the streaming analytics.
 */
public enum TrackerActions {
    BUTTON_CLICK,
    MEDIA_OPEN,
    MEDIA_START,
    MEDIA_FIRST_FRAME,
    MEDIA_PAUSE,
    MEDIA_RESUME,
    MEDIA_SCRUB,
    MEDIA_BUFFERING_START,
    MEDIA_BUFFERING_END,
    MEDIA_BITRATE_CHANGED
}
