/*
 * Turns one option value into text by its kind. Label values go to formatLabel, which knows three
 * include choices. Every other kind is read as an int and handed to formatInt, which chooses
 * wording by the option list. In formatInt, zero or below means the no-limit or on-time choice,
 * and positive numbers fill a format string or plural. Missing values come back as an empty string
 * rather than an error.
 */
package com.torvatro.util;

import android.content.Context;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.option.OptionLabel;
import com.torvatro.uimodels.model.option.OptionListType;
import com.torvatro.uimodels.model.option.OptionValue;

/**
 * Turns a recording or OnePass option value into the text shown for it, e.g. "Season 3",
 * "5 episodes", "2 min early".
 */
public final class OptionFormatter {

    private OptionFormatter() {
    }

    /**
     * @return the text for the value of an option of the given list, or "" without a value
     */
    public static String format(Context context, OptionListType type, OptionValue value) {
        // A value with no kind cannot be routed, so it gets "" like a null value.
        if (value == null || value.getOptionType() == null) {
            return "";
        }
        switch (value.getOptionType()) {
            case LABLE_VALUE:
                return formatLabel(context, value.getLabelValue());
            case INT_VALUE:
            // String values take the int path too: getIntValue is what gets formatted for them.
            case STRING_VALUE:
            default:
                return formatInt(context, type, value.getIntValue());
        }
    }

    static String formatLabel(Context context, OptionLabel label) {
        if (label == null) {
            return "";
        }
        switch (label) {
            case INCLUDE_RECORDINGS_ONLY:
                return context.getString(R.string.OPTION_INCLUDE_RECORDINGS_ONLY);
            case INCLUDE_STREAMING_ONLY:
                return context.getString(R.string.OPTION_INCLUDE_STREAMING_ONLY);
            case INCLUDE_RECORDINGS_AND_STREAMING:
                return context.getString(R.string.OPTION_INCLUDE_RECORDINGS_AND_STREAMING);
            // Labels other than the three include choices show nothing.
            default:
                return "";
        }
    }

    static String formatInt(Context context, OptionListType type, int value) {
        switch (type) {
            case START_FROM_SEASON:
                // For example, 3 fills the season format with 3, while 0 or -1 give the
                // all-seasons text.
                return value <= 0 ? context.getString(R.string.OPTION_ALL_SEASONS)
                        : context.getString(R.string.OPTION_SEASON_FORMAT, value);
            case START_FROM_YEAR:
                // A year is shown as the bare number, so 2019 gives "2019"; no value reuses the
                // all-seasons text.
                return value <= 0 ? context.getString(R.string.OPTION_ALL_SEASONS) : String.valueOf(value);
            case KEEP_AT_MOST:
                return value <= 0 ? context.getString(R.string.OPTION_ALL_EPISODES)
                        : context.getResources().getQuantityString(R.plurals.OPTION_EPISODES_FORMAT, value, value);
            case KEEP_UNTIL:
                return value <= 0 ? context.getString(R.string.OPTION_UNTIL_I_DELETE)
                        : context.getResources().getQuantityString(R.plurals.OPTION_DAYS_FORMAT, value, value);
            case START_RECORDING:
                return value <= 0 ? context.getString(R.string.OPTION_ON_TIME)
                        : context.getString(R.string.OPTION_MINUTES_EARLY_FORMAT, value);
            case STOP_RECORDING:
                return value <= 0 ? context.getString(R.string.OPTION_ON_TIME)
                        : context.getString(R.string.OPTION_MINUTES_LATE_FORMAT, value);
            case COST:
                return value <= 0 ? context.getString(R.string.OPTION_FREE_ONLY)
                        : context.getString(R.string.OPTION_RENT_OR_BUY);
            case GET_IN_HD_ONEPASS:
            case GET_IN_HD_WISHLIST:
                // Yes/no options are stored as ints: any positive value means yes.
                return context.getString(value > 0 ? R.string.OPTION_YES : R.string.OPTION_NO);
            case RECORD_TYPE:
                return context.getString(value > 0 ? R.string.OPTION_RECORD_ALL : R.string.OPTION_RECORD_NEW_ONLY);
            case WILL_RECORD_COUNT:
            case CONFLICT_COUNT:
            default:
                // Counts are clamped, so -2 shows "0".
                return String.valueOf(Math.max(value, 0));
        }
    }
}
