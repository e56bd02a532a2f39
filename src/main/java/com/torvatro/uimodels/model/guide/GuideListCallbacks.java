package com.torvatro.uimodels.model.guide;

/**
 * What the guide list model asks of the guide screen model that owns it: the category filter
 * and its list, applying a category and channel filter, and the end of the option screens.
 */
public interface GuideListCallbacks
{
    GuideCategoryFilterType getCurrentCategoryFilterType();

    GuideCategoryListModel getCategoryListModel();

    /** Returns true when the filters changed. */
    boolean setGuideCategoryAndChannelFilter(GuideFilterOptions categoryFilter, GuideChannelFilterType channelFilter);

    /** True when someone waits for onChannelOptionsDone. */
    boolean hasDoneListener();

    void onChannelOptionsDone();

    void onGuideOptionsDone();

    void onChannelLogoVisibilityChange();
}
