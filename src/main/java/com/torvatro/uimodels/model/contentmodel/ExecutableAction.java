package com.torvatro.uimodels.model.contentmodel;

/**
 * A channel action that can run from outside the info pane (a remote or a deep link): the
 * launch point it was started from and the listener told when tuning fails can be set.
 */
public interface ExecutableAction extends ContentAction
{
    void setDirectTuneActionListener(DirectTuneActionListener listener);

    /** Where the launch comes from (for analytics); applies to the next execution only. */
    void setUiLaunchPoint(String launchPoint);
}
