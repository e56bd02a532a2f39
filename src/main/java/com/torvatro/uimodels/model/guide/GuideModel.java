package com.torvatro.uimodels.model.guide;

import com.torvatro.uimodels.model.channel.ChannelViewModel;
import com.torvatro.uimodels.model.option.OptionModel;

/**
 * The guide grid as the guide screen drives it: the channel rows, the time window and its
 * scrolling, the channel filter, the initial channel and the option screens.
 */
public interface GuideModel
{
    void addChannelFilterListener(ChannelFilterListener listener);

    void removeChannelFilterListener();

    void applyInitialChannelRule();

    OptionModel getChannelOptionModel();

    OptionModel getOptionModel();

    GuideChannelFilterType getCurrentChannelFilter();

    void setGuideChannelFilter(GuideChannelFilterType filter);

    double getCurrentTimeSlot();

    GuideListItemModel getGuideListItemModel(int index, boolean forceLoad);

    ChannelViewModel getInitialSelectedChannel();

    void refresh();

    void scrollLeft();

    void scrollRight();

    void selectChannelNumber(int major, int minor);

    void setAdBannerModelListener(AdBannerModelListener listener, boolean loadPersistentSelectedAds);

    void setCategoryFilterListener(CategoryFilterListener listener);

    void setDateAndCurrentTimeSlot(double dateTime, double currentTimeSlot);

    void setDateAndTime(double dateTime);

    void setTimeChangeListener(GuideTimeChangeListener listener);

    /** Tells the time change listener the current window and range again. */
    void notifyTimeChangeListener();
}
