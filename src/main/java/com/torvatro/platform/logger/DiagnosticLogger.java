package com.torvatro.platform.logger;

import java.util.Collections;

/**
 * Diagnostic events (model state changes, screen views, errors) and their global data.
 */
public final class DiagnosticLogger {

    private DiagnosticLogger() {
    }

    /** data may be null. */
    public static void logEvent(DiagnosticLogLevel level, String name, String data) {
        SageLogger.log("diagnostic", String.valueOf(level == null ? DiagnosticLogLevel.INFO : level), name,
                data == null ? null : Collections.singletonMap("data", data));
    }

    public static void setGlobalData(String key, String value) {
        SageLogger.setGlobal(key, value);
    }
}
