/*
 * Holds time spans in int. Each millisecond value is built from MILLIS_PER_SECOND; e.g.
 * FORTY_MINUTES_IN_MILLISECONDS is 40 × 60 × 1000 = 2,400,000.
 */
package com.torvatro.uimodels.utils;

/**
 * Time spans used by the models, in milliseconds unless the name says seconds.
 */
public final class TimeConstants {

    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    /**
     * This one is in seconds, not milliseconds: 3600.
     */
    public static final int SECONDS_PER_HOUR = 60 * 60;
    public static final int TEN_SECONDS_IN_MILLISECONDS = 10 * MILLIS_PER_SECOND;
    public static final int FIVE_MINUTES_IN_MILLISECONDS = 5 * MILLIS_PER_MINUTE;
    public static final int TEN_MINUTES_IN_MILLISECONDS = 10 * MILLIS_PER_MINUTE;
    public static final int TWENTY_MINUTES_IN_MILLISECONDS = 20 * MILLIS_PER_MINUTE;
    public static final int FORTY_MINUTES_IN_MILLISECONDS = 40 * MILLIS_PER_MINUTE;

    private TimeConstants() {
    }
}
