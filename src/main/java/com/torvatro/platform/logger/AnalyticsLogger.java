package com.torvatro.platform.logger;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import java.util.Map;

import haxe.ds.StringMap;

/**
 * Product analytics: screen views and app events with named values, and the current screen.
 * They go to the analytics sink the platform layer installs (setSink: the Android analytics
 * adapter); without a sink they are only written to the core log.
 */
public final class AnalyticsLogger {

    /**
     * Receiver of the analytics calls (the platform's analytics adapter).
     */
    public interface Sink {
        void logView(String screenName, Map<String, String> values);

        void logEvent(String eventName, Map<String, String> values);

        void setScreenContext(String screenName);
    }

    private static final String TAG = "AnalyticsLogger";
    private static volatile Sink sSink;

    private AnalyticsLogger() {
    }

    public static void setSink(Sink sink) {
        sSink = sink;
    }

    public static void logView(String screenName, StringMap<String> values) {
        Map<String, String> map = EventLogger2.toMap(values);
        Sink sink = sSink;
        if (sink != null) {
            sink.logView(screenName, map);
        } else {
            LogProvider.get().log(LogLevel._DEBUG, TAG, "view " + screenName + " " + map);
        }
    }

    public static void logEvent(String eventName, StringMap<String> values) {
        Map<String, String> map = EventLogger2.toMap(values);
        Sink sink = sSink;
        if (sink != null) {
            sink.logEvent(eventName, map);
        } else {
            LogProvider.get().log(LogLevel._DEBUG, TAG, "event " + eventName + " " + map);
        }
    }

    public static void setScreenContext(String screenName) {
        Sink sink = sSink;
        if (sink != null) {
            sink.setScreenContext(screenName);
        }
    }
}
