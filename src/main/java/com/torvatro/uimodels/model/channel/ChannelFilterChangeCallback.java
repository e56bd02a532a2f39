package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Scheduled after the channel model's guide filter changed: tells every channel model listener
 * that the filtered channel list changed.
 */
public class ChannelFilterChangeCallback extends Function
{
    public CloudChannelModelImpl model;

    public ChannelFilterChangeCallback(CloudChannelModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        // The next node is taken before each callback, so a listener may remove itself.
        Array head = this.model.mListeners.h;
        while (head != null)
        {
            Object value = head.__get(0);
            head = (Array) head.__get(1);
            ((ChannelModelListener) value).onFilteredChannelsChanged();
        }
        return null;
    }
}
