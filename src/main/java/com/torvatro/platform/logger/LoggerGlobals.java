package com.torvatro.platform.logger;

/**
 * Global data (name/value) attached to every following event, and the upload of the queued
 * events.
 */
public final class LoggerGlobals {

    private LoggerGlobals() {
    }

    /** A null value removes the entry. */
    public static void setGlobalData(String key, String value) {
        SageLogger.setGlobal(key, value);
    }

    public static void flush() {
        SageLogger.flush();
    }
}
