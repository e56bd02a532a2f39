/*
 * Stores one duration in milliseconds and works out seconds by division on each read.
 */
package com.torvatro.uimodels.common;

/**
 * DurationModel holding milliseconds.
 */
public class DurationModelImpl implements DurationModel
{
    private final double mMilliSeconds;

    public DurationModelImpl(double milliSeconds)
    {
        this.mMilliSeconds = milliSeconds;
    }

    /** Wraps a core time span. */
    public DurationModelImpl(com.torvatro.core.ds.TimeSpan timeSpan)
    {
        // A null time span becomes a zero duration instead of failing.
        this(timeSpan == null ? 0.0 : timeSpan.getMilliSeconds());
    }

    @Override
    public double getSeconds()
    {
        // For example, 2500 ms reads as 2.5 seconds.
        return this.mMilliSeconds / 1000.0;
    }

    @Override
    public double getMilliSeconds()
    {
        return this.mMilliSeconds;
    }
}
