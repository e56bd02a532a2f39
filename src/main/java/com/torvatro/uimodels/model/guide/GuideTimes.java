package com.torvatro.uimodels.model.guide;

/**
 * The time window of a guide grid (milliseconds, device time without the DVR offset).
 * The focusable window is what the grid shows; it starts on a time slot and can be scrolled,
 * one window at a time, within the scrollable range around the present. currentTimeSlot is the
 * slot holding the time the guide was opened at or tuned to.
 */
public class GuideTimes
{
    private static final double DEFAULT_SLOT = 30 * 60 * 1000.0;
    private static final double DEFAULT_WINDOW = 2 * 60 * 60 * 1000.0;
    private static final double DEFAULT_PAST = 0.0;
    private static final double DEFAULT_FUTURE = 14 * 24 * 60 * 60 * 1000.0;

    public double timeSlot;
    public double visibleWindow;
    public double pastRange;
    public double futureRange;

    public double currentTimeSlot;
    public double focusableStart;
    public double focusableEnd;
    public double scrollableStart;
    public double scrollableEnd;

    public GuideTimes(GuideListSettings settings)
    {
        this.timeSlot = positiveOr(settings == null ? 0 : settings.getTimeSlotMillis(), DEFAULT_SLOT);
        this.visibleWindow = positiveOr(settings == null ? 0 : settings.getVisibleWindowMillis(), DEFAULT_WINDOW);
        this.pastRange = settings == null ? DEFAULT_PAST : Math.max(0.0, settings.getPastRangeMillis());
        this.futureRange = positiveOr(settings == null ? 0 : settings.getFutureRangeMillis(), DEFAULT_FUTURE);
        this.setTimes(now());
    }

    private static double positiveOr(double value, double fallback)
    {
        return value > 0 ? value : fallback;
    }

    protected double now()
    {
        return (double) System.currentTimeMillis();
    }

    private double slotOf(double time)
    {
        return Math.floor(time / this.timeSlot) * this.timeSlot;
    }

    private void updateScrollableRange()
    {
        double nowSlot = slotOf(now());
        this.scrollableStart = nowSlot - this.pastRange;
        this.scrollableEnd = nowSlot + this.futureRange;
    }

    private void setFocusableStart(double start)
    {
        double latestStart = this.scrollableEnd - this.visibleWindow;
        if (start > latestStart)
        {
            start = slotOf(latestStart);
        }
        if (start < this.scrollableStart)
        {
            start = this.scrollableStart;
        }
        this.focusableStart = start;
        this.focusableEnd = start + this.visibleWindow;
    }

    /** Recomputes the range around now and shows the window starting at the slot of time. */
    public void setTimes(double time)
    {
        updateScrollableRange();
        this.currentTimeSlot = slotOf(time);
        setFocusableStart(this.currentTimeSlot);
    }

    /** Remembers the slot of time as the current one without moving the window. */
    public void setCurrentTimeSlot(double time)
    {
        this.currentTimeSlot = slotOf(time);
    }

    public boolean canScrollLeft()
    {
        return this.focusableStart > this.scrollableStart;
    }

    public boolean canScrollRight()
    {
        return this.focusableEnd < this.scrollableEnd;
    }

    public void scrollLeft()
    {
        updateScrollableRange();
        if (canScrollLeft())
        {
            setFocusableStart(this.focusableStart - this.visibleWindow);
        }
    }

    public void scrollRight()
    {
        updateScrollableRange();
        if (canScrollRight())
        {
            setFocusableStart(this.focusableStart + this.visibleWindow);
        }
    }

    /** True when the window starts before the slot holding the present. */
    public boolean isGuideInPastMode()
    {
        return this.focusableStart < slotOf(now());
    }
}
