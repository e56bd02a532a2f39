package com.torvatro.core.util;

/**
 * A sink for the core's log lines. Callers reach it as LogProvider.get() (or Logger.get()) and
 * call "log" through the Haxe runtime with (level, tag, message).
 */
public interface Logger {

    void log(LogLevel level, String tag, String message);

    /**
     * The logger installed with LogProvider.set, or the platform logger when none was set.
     */
    static Logger get() {
        return LogProvider.get();
    }
}
