package com.torvatro.uimodels.model.contentmodel;

/**
 * Told how the execution of an action went: started, passed, or failed.
 */
public interface PostExecuteActionListener
{
    void actionStarted(ActionType type);

    void actionPassed(ActionType type);

    void actionFailed(ActionType type);
}
