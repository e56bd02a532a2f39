package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Scheduled by refreshForSearch. A request under a simple filter (not all channels) is answered
 * from the items the model holds: the listeners are told the filtered list changed and that the
 * model is ready for search. Otherwise the channel data is fetched again; its readiness rebuilds
 * the items and tells the listeners.
 */
public class RefreshForSearchCallback extends Function
{
    public boolean simpleFilterRequest;
    public CloudChannelModelImpl model;

    public RefreshForSearchCallback(boolean simpleFilterRequest, CloudChannelModelImpl model)
    {
        super(0, 0);
        this.simpleFilterRequest = simpleFilterRequest;
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (!this.simpleFilterRequest && this.model.mChannelData != null)
        {
            this.model.mChannelData.refresh();
            return null;
        }
        Array head = this.model.mListeners.h;
        while (head != null)
        {
            Object value = head.__get(0);
            head = (Array) head.__get(1);
            ChannelModelListener listener = (ChannelModelListener) value;
            listener.onFilteredChannelsChanged();
            if (this.model.isReadyForSearch())
            {
                listener.onChannelModelReadyForSearch();
            }
        }
        return null;
    }
}
