package com.torvatro.uimodels.stream;

/**
 * Which text tracks a setting covers.
 */
public enum TextServiceType {
    ALL,
    CLOSED_CAPTIONS,
    SUBTITLES
}
