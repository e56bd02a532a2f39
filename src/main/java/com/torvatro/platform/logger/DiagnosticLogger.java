package com.torvatro.platform.logger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import haxe.ds.StringMap;

/**
 * Diagnostic events (model state changes, screen views, errors) and their global data.
 */
public final class DiagnosticLogger {

    private DiagnosticLogger() {
    }

    /**
     * data may be null, a text (logged as "data") or a StringMap of named values (the Haxe
     * callers pass either).
     */
    public static void logEvent(DiagnosticLogLevel level, String name, Object data) {
        Map<String, String> values = null;
        if (data instanceof StringMap) {
            @SuppressWarnings("unchecked")
            StringMap<Object> map = (StringMap<Object>) data;
            values = new LinkedHashMap<>();
            for (haxe.lang.Iterator<String> it = map.keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = map.get(key);
                values.put(key, value == null ? null : String.valueOf(value));
            }
        } else if (data != null) {
            values = Collections.singletonMap("data", String.valueOf(data));
        }
        SageLogger.log("diagnostic", String.valueOf(level == null ? DiagnosticLogLevel.INFO : level), name, values);
    }

    public static void setGlobalData(String key, String value) {
        SageLogger.setGlobal(key, value);
    }
}
