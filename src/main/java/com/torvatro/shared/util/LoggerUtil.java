package com.torvatro.shared.util;

import com.torvatro.core.util.LogLevel;

/**
 * The name some generated classes use for Logger: feeds one line to the core's logger.
 */
public final class LoggerUtil {

    private LoggerUtil() {
    }

    public static void feedLogger(LogLevel level, String tag, String message) {
        Logger.feedLogger(level, tag, message);
    }
}
