package com.torvatro.uimodels.model.contentmodel;

/**
 * Why watching a content in a partner app failed.
 */
public enum WatchFromAppErrorCode {
    UNKNOWN
}
