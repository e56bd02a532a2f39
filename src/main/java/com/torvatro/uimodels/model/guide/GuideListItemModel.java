package com.torvatro.uimodels.model.guide;

import com.torvatro.uimodels.model.channel.ChannelViewModel;

/**
 * One channel row of the guide: its channel, the programs (row items) in the loaded time range
 * and the schedule list behind it.
 */
public interface GuideListItemModel
{
    void destroy();

    String getId();

    ChannelViewModel getChannelViewModel();

    GuideListModel2 getGuideScheduleListModel();

    int getOfferForGuideRowCount();

    GuideRowItemModel2 getOfferForGuideRow(int index);

    /** True when the row's programs for the visible window are already held. */
    boolean hasLocalCache();

    /** True when the row's programs are to be fetched even though they are held; by default not. */
    default boolean fetchEvenIfCached()
    {
        return false;
    }

    boolean isGuideInPastMode();

    /** Stores the row's channel as the one the guide opens on next time. */
    void saveChannel();
}
