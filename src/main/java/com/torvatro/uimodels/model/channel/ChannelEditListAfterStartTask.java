package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Core-thread task run after the channel edit list started with its channels: marks it started,
 * so a later change of the channel model does not start it again.
 */
public class ChannelEditListAfterStartTask extends Function
{
    public ChannelEditListModelImpl model;

    public ChannelEditListAfterStartTask(ChannelEditListModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        this.model.mStarted = true;
        return null;
    }
}
