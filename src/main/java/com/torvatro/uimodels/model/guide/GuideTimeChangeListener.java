package com.torvatro.uimodels.model.guide;

/**
 * Told when the guide's visible time window moves (its start, whether it can move further right
 * or left, and whether it shows the past) and when the scrollable range changes. Times are
 * milliseconds, with the DVR's GMT offset applied.
 */
public interface GuideTimeChangeListener
{
    void onGuideTimeChanged(double focusableStart, boolean canScrollRight, boolean canScrollLeft, boolean isGuideInPastMode);

    /** Same notification as onGuideTimeChanged, from the Trio guide list. */
    void onTimeChanged(double focusableStart, boolean canScrollRight, boolean canScrollLeft, boolean isGuideInPastMode);

    void onScrollableRangeChanged(double scrollableStart, double scrollableEnd);
}
