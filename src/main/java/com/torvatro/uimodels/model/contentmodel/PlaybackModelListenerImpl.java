package com.torvatro.uimodels.model.contentmodel;

import haxe.lang.Function;

/**
 * Execution listener of a watch-from-cloud action built from functions: each of started, passed
 * and failed calls its function (when given) with the action type.
 */
public class PlaybackModelListenerImpl implements PostExecuteActionListener
{
    private final Function mOnStarted;
    private final Function mOnPassed;
    private final Function mOnFailed;

    public PlaybackModelListenerImpl(Function onStarted, Function onPassed, Function onFailed)
    {
        this.mOnStarted = onStarted;
        this.mOnPassed = onPassed;
        this.mOnFailed = onFailed;
    }

    private static void call(Function fn, ActionType type)
    {
        if (fn != null)
        {
            fn.__hx_invoke1_o(0.0, type);
        }
    }

    @Override
    public void actionStarted(ActionType type)
    {
        call(this.mOnStarted, type);
    }

    @Override
    public void actionPassed(ActionType type)
    {
        call(this.mOnPassed, type);
    }

    @Override
    public void actionFailed(ActionType type)
    {
        call(this.mOnFailed, type);
    }
}
