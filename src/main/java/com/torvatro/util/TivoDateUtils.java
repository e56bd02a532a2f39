package com.torvatro.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates, times and durations as the screens show them, in the user's locale and 12/24-hour
 * setting. Times are milliseconds since the epoch; durations are seconds.
 */
public final class TivoDateUtils {

    /** Date layouts the guide and info screens use; the locale orders the fields. */
    public enum DateTimeFormat {
        /** e.g. "Monday, March 05". */
        EEEE_MMMM_DD("EEEEMMMMdd"),
        /** e.g. "Mon 3/5". */
        EEE_M_D("EEEMd"),
        /** e.g. "Mon 03/05". */
        EEE_MM_DD("EEEMMdd"),
        /** e.g. "Mon 03/05 7:30 PM". */
        EEE_MM_DD_TIME("EEEMMdd");

        final String skeleton;

        DateTimeFormat(String skeleton) {
            this.skeleton = skeleton;
        }
    }

    private TivoDateUtils() {
    }

    private static String pattern(String skeleton) {
        return android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
    }

    public static String formatDate(DateTimeFormat format, double timeMillis) {
        Date date = new Date((long) timeMillis);
        String text = new SimpleDateFormat(pattern(format.skeleton), Locale.getDefault()).format(date);
        if (format == DateTimeFormat.EEE_MM_DD_TIME) {
            text = text + " " + formatTime(timeMillis);
        }
        return text;
    }

    /** The time of day, e.g. "7:30 PM" or "19:30". */
    public static String formatTime(double timeMillis) {
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date((long) timeMillis));
    }

    public static String formatTimeOfDay(double timeMillis) {
        return formatTime(timeMillis);
    }

    /** Date and time, e.g. "Mon 3/5 7:30 PM". */
    public static String formatDateTime(double timeMillis) {
        return formatDate(DateTimeFormat.EEE_M_D, timeMillis) + " " + formatTime(timeMillis);
    }

    /** A formatted date as shown on screen: the first letter capitalised, spaces collapsed. */
    public static String formatForDisplay(String formatted) {
        if (formatted == null || formatted.isEmpty()) {
            return "";
        }
        String s = formatted.trim().replaceAll("\\s+", " ");
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** Whole days from the date until now; 0 for a date in the future. */
    public static long getDaysSince(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        return diff <= 0 ? 0 : TimeUnit.MILLISECONDS.toDays(diff);
    }

    /** A clock-style duration, "5:09" or "1:05:09". */
    public static String formatDuration(double seconds) {
        return DateUtils.formatElapsedTime((long) Math.max(0, seconds));
    }

    /** A spoken-style duration in hours and minutes, e.g. "1 hr 5 min". */
    public static String formatDuration(Context context, double seconds) {
        return formatLongDuration(context, seconds);
    }

    public static String getDurationString(Context context, double seconds) {
        return formatLongDuration(context, seconds);
    }

    /** A clock-style position for the seek bar: "5:09" or "1:05:09". */
    public static String formatShortDuration(Context context, double seconds) {
        return formatDuration(seconds);
    }

    /** Hours and minutes ("1 hr 5 min"); under a minute, seconds ("45 sec"). */
    public static String formatLongDuration(Context context, double seconds) {
        long total = (long) Math.max(0, seconds);
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        if (hours == 0 && minutes == 0) {
            return formatLongSeconds(context, total);
        }
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append(" hr");
        }
        if (minutes > 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(minutes).append(" min");
        }
        return sb.toString();
    }

    /** Seconds only, e.g. "0:45". */
    public static String formatShortSeconds(Context context, double seconds) {
        return formatDuration(seconds);
    }

    /** Seconds in words, e.g. "45 sec". */
    public static String formatLongSeconds(Context context, double seconds) {
        return ((long) Math.max(0, seconds)) + " sec";
    }
}
