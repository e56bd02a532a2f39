package com.torvatro.uimodels.common;

import com.torvatro.shim.stream.StreamErrorEnum;

import java.util.Locale;

/**
 * The text shown for a streaming or download error: a sentence about what failed, followed by
 * the error name in words and, when given (not negative), the error level as a code.
 */
public final class StreamingErrorMessages
{
    private StreamingErrorMessages()
    {
    }

    public static String getStreamingErrorMessage(StreamErrorEnum error, int errorLevel)
    {
        return "This video can't be played right now." + details(error, errorLevel);
    }

    public static String getSideLoadingErrorMessage(StreamErrorEnum error, int errorLevel)
    {
        return "This show can't be downloaded right now." + details(error, errorLevel);
    }

    private static String details(StreamErrorEnum error, int errorLevel)
    {
        if (error == null || error == StreamErrorEnum.NONE)
        {
            return "";
        }
        String words = error.name().toLowerCase(Locale.ROOT).replace('_', ' ');
        String text = " (" + Character.toUpperCase(words.charAt(0)) + words.substring(1);
        if (errorLevel >= 0)
        {
            text += ", code " + errorLevel;
        }
        return text + ")";
    }
}
