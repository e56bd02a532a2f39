package com.torvatro.platform.logger;

/**
 * Global data of the event log (e.g. the connection type), attached to every following event.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void setGlobalData(String key, String value) {
        SageLogger.setGlobal(key, value);
    }
}
