package com.torvatro.core.ds;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import haxe.root.Date;

/**
 * The device clock as the core sees it. Trusted (server) time is kept apart by the trusted-time
 * manager, which compares it with this clock.
 */
public final class TimeSource {

    private TimeSource() {
    }

    public static Date getNowTime() {
        return Date.fromTime((double) System.currentTimeMillis());
    }

    /**
     * Milliseconds since the epoch, UTC.
     */
    public static long getUTCTimeAsLong() {
        return System.currentTimeMillis();
    }

    /**
     * to - from, in the given unit (fractions kept): diffInTwoDates(t, t + 90 s, SECS) == 90.0.
     */
    public static double diffInTwoDates(Date from, Date to, DatesPrecision precision) {
        double diff = to.getTime() - from.getTime();
        return diff / (precision == null ? 1.0 : precision.millis);
    }

    /**
     * The date as day/month/year in the device's time zone, e.g. "07/03/2026".
     */
    public static String formatToDayMonthYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new java.util.Date((long) date.getTime()));
    }
}
