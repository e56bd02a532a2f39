package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Runs when the next channel availability window opens or closes: rebuilds the channel items
 * from the channel data, so channels entering or leaving their window are added or removed.
 */
public class ItemListUpdateCallback extends Function
{
    public CloudChannelModelImpl model;

    public ItemListUpdateCallback(CloudChannelModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        this.model.mItemListUpdate = null;
        this.model.onChannelDataReady();
        return null;
    }
}
