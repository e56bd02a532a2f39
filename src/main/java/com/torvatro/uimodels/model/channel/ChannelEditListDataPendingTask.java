package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Core-thread task queued when the edit list is started before the channel data is complete:
 * the list listens to the channel model, whose next change starts it (startModelIfRequired).
 */
public class ChannelEditListDataPendingTask extends Function
{
    public ChannelEditListModelImpl model;

    public ChannelEditListDataPendingTask(ChannelEditListModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (this.model.mChannelModel != null)
        {
            this.model.mChannelModel.addListener(this.model);
            this.model.mChannelModel.refresh();
        }
        return null;
    }
}
