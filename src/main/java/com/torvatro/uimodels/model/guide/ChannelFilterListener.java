package com.torvatro.uimodels.model.guide;

/**
 * Told when the guide's channel filter changed, with the new filter.
 */
public interface ChannelFilterListener
{
    void onFilterChanged(GuideChannelFilterType filter);
}
