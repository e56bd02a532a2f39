package com.torvatro.uimodels.model.guide;

/**
 * A program of a filtered (one-channel or category) guide list: whether it is the next one to
 * air, and the date header shown above it when it starts a new day.
 */
public interface FilteredGuideListItemModel extends GuideRowItemModel
{
    boolean isUpNext();

    boolean hasDisplayHeaderDate();

    double getDisplayHeaderDate();
}
