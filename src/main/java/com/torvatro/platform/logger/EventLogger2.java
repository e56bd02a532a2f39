package com.torvatro.platform.logger;

import java.util.LinkedHashMap;
import java.util.Map;

import haxe.ds.StringMap;
import haxe.lang.Iterator;

/**
 * Operational events with named values (application start, cache updates, ...).
 */
public final class EventLogger2 {

    private EventLogger2() {
    }

    public static void logEvent(String eventName, StringMap<String> values) {
        SageLogger.log("event", null, eventName, toMap(values));
    }

    static Map<String, String> toMap(StringMap<String> values) {
        Map<String, String> map = new LinkedHashMap<>();
        if (values != null) {
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, values.get(key));
            }
        }
        return map;
    }
}
