package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.TrioError;

/**
 * Told by the channel model when its channel lists change or when it can be searched.
 */
public interface ChannelModelListener
{
    /** The unfiltered channel list changed. */
    void onAllChannelsChanged();

    /** The channel list seen through the current filter changed. */
    void onFilteredChannelsChanged();

    /** Channel items exist, so lookups by number, station or identifier can be answered. */
    void onChannelModelReadyForSearch();

    /** The channel search failed with the given error. */
    void onChannelSearchFailed(TrioError error);
}
