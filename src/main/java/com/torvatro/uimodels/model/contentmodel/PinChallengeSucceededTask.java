package com.torvatro.uimodels.model.contentmodel;

import haxe.lang.Function;

/**
 * Core-thread task run after the parental-control PIN was entered correctly: the watch action
 * goes on playing the content.
 */
public class PinChallengeSucceededTask extends Function
{
    public ActionImpl action;

    public PinChallengeSucceededTask(ActionImpl action)
    {
        super(0, 0);
        this.action = action;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        this.action.executeWatchOnDeviceActionInternal();
        return null;
    }
}
