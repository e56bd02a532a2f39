package com.torvatro.core.util;

/**
 * String helpers of the core.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
