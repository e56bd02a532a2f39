package com.torvatro.uimodels.model.guide;

/**
 * The time constants of a guide grid, given by the UI: how long the visible window is, the slot
 * the window snaps to, and how far the guide reaches into the past and the future
 * (milliseconds).
 */
public interface GuideListSettings
{
    double getVisibleWindowMillis();

    double getTimeSlotMillis();

    double getPastRangeMillis();

    double getFutureRangeMillis();
}
