package com.torvatro.shared.util;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

/**
 * Feeds one line to the core's logger (LogProvider.get()) as (level, tag, message).
 */
public final class Logger {

    private Logger() {
    }

    public static void feedLogger(LogLevel level, String tag, String message) {
        LogProvider.get().log(level, tag, message);
    }
}
