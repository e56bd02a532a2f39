package com.torvatro.uimodels.stream;

/**
 * Why the video is blanked.
 */
public enum VideoDisplayConditionEnum {
    BLANKED_NOT_ENTITLED,
    BLANKED_PARENTAL_CONTROL,
    NOT_BLANKED
}
