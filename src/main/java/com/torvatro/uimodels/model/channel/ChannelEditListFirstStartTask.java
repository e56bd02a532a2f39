package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Core-thread task queued on the first start of the edit list: makes sure the channel model
 * holds its full channel set (the edit list shows every channel, whatever the guide filter).
 */
public class ChannelEditListFirstStartTask extends Function
{
    public ChannelEditListModelImpl model;

    public ChannelEditListFirstStartTask(ChannelEditListModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (this.model.mChannelModel != null && !this.model.mChannelModel.isAllChannelDataReady())
        {
            this.model.mChannelModel.refresh();
        }
        return null;
    }
}
