package com.torvatro.uimodels.model.contentmodel;

/**
 * Told when watching in a partner app failed.
 */
public interface WatchFromAppErrorListener
{
    void onWatchFromAppError(WatchFromAppErrorCode errorCode);
}
