package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Core-thread task run just before the channel edit list starts: freezes the channel model so
 * its lists stay as they are while the user edits favourites.
 */
public class ChannelEditListBeforeStartTask extends Function
{
    public ChannelEditListModelImpl model;

    public ChannelEditListBeforeStartTask(ChannelEditListModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (this.model.mChannelModel != null)
        {
            this.model.mChannelModel.freeze(true);
        }
        return null;
    }
}
