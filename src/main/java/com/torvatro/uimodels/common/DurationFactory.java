/*
 * Turns seconds or milliseconds into a DurationModelImpl, which always stores milliseconds.
 */
package com.torvatro.uimodels.common;

/**
 * Builds DurationModels from seconds or milliseconds.
 */
public final class DurationFactory
{
    private DurationFactory()
    {
    }

    public static DurationModel createFromSeconds(double seconds)
    {
        // Seconds are scaled by 1000 first, so 1.5 gives 1500 ms.
        return new DurationModelImpl(seconds * 1000.0);
    }

    public static DurationModel createFromMilliSeconds(double milliSeconds)
    {
        return new DurationModelImpl(milliSeconds);
    }
}
