package com.torvatro.android.utils;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Patterns;

import java.util.Locale;

/**
 * Small text helpers shared by the screens.
 */
public final class StringUtils {

    /** Format a subtitle is shown in: between double quotes. */
    public static final String SUBTITLE_FORMAT = "\"%s\"";

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Null-safe concatenation: a null part counts as empty. */
    public static String concat(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /** Null becomes the empty string, anything else is trimmed. */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    /** Null becomes the empty string. */
    public static String toDisplayString(String text) {
        return text == null ? "" : text;
    }

    /** A whole percentage, e.g. 42.6 gives "43%". */
    public static String formatPercent(double percent) {
        return String.format(Locale.getDefault(), "%d%%", Math.round(percent));
    }

    /** Bytes in the platform's short unit form, e.g. "1.2 GB". */
    public static String formatFileSize(Context context, float bytes) {
        return Formatter.formatFileSize(context, (long) bytes);
    }

    public static String formatSize(Context context, float bytes) {
        return Formatter.formatShortFileSize(context, (long) bytes);
    }

    /**
     * Strips quotes the guide data sometimes carries around a subtitle and trims it, so the
     * caller's own formatting does not double them.
     */
    public static String normalizeSubtitle(String subtitle) {
        if (subtitle == null) {
            return null;
        }
        String s = subtitle.trim();
        while (s.length() >= 2 && (s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"')) {
            s = s.substring(1, s.length() - 1).trim();
        }
        return s;
    }

    /** The subtitle ready for SUBTITLE_FORMAT: normalised, never null. */
    public static String formatSubtitle(String subtitle) {
        String s = normalizeSubtitle(subtitle);
        return s == null ? "" : s;
    }

    /** "Title: Subtitle", or the title alone when there is no subtitle. */
    public static String joinTitleAndSubtitle(String title, String subtitle) {
        String t = title == null ? "" : title.trim();
        String s = normalizeSubtitle(subtitle);
        if (isEmpty(s)) {
            return t;
        }
        if (t.isEmpty()) {
            return s;
        }
        return t + ": " + s;
    }

    /** True for an http(s) or other web URL the platform's pattern accepts. */
    public static boolean isValidUrl(String url) {
        return url != null && !url.trim().isEmpty() && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * The name of an episode list filter of the content screen, e.g. "My episodes".
     */
    public static String getFilterLabel(android.content.Context context, com.torvatro.uimodels.model.explore.ExploreActionsFilter filter) {
        if (filter == null) {
            return "";
        }
        switch (filter) {
            case EPISODES:
                return context.getString(com.eastlink.tivostream.R.string.EXPLORE_FILTER_EPISODES);
            case MY_EPISODES:
                return context.getString(com.eastlink.tivostream.R.string.EXPLORE_FILTER_MY_EPISODES);
            case RECORDINGS:
                return context.getString(com.eastlink.tivostream.R.string.EXPLORE_FILTER_RECORDINGS);
            case DOWNLOADS:
                return context.getString(com.eastlink.tivostream.R.string.EXPLORE_FILTER_DOWNLOADS);
            default:
                return filter.name();
        }
    }
}
