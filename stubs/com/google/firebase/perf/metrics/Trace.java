// Stand-in for com.google.firebase:firebase-perf's Trace (not served by any registry here): only
// the members the app calls. A trace measures wall time between start() and stop(), keeps its
// attributes and metrics, and reports the result to logcat when it stops.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {

    private static final int MAX_ATTRIBUTES = 5;

    private final String name;
    private final FirebasePerformance owner;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startMs = -1;
    private long stopMs = -1;

    public Trace(String name, FirebasePerformance owner) {
        this.name = name;
        this.owner = owner;
    }

    public synchronized void start() {
        if (startMs >= 0) {
            Log.w("FirebasePerf", "Trace '" + name + "' has already started");
            return;
        }
        startMs = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startMs < 0 || stopMs >= 0) {
            Log.w("FirebasePerf", "Trace '" + name + "' is not running");
            return;
        }
        stopMs = SystemClock.elapsedRealtime();
        if (owner.isPerformanceCollectionEnabled()) {
            Log.i("FirebasePerf", "trace " + name + " " + (stopMs - startMs) + " ms attributes="
                    + attributes + " metrics=" + metrics);
        }
    }

    public synchronized void putAttribute(String attribute, String value) {
        // No length or format checks are made on the attribute name or value here, unlike the real
        // Firebase Trace, which validates both.
        if (attributes.size() >= MAX_ATTRIBUTES && !attributes.containsKey(attribute)) {
            Log.w("FirebasePerf", "Trace '" + name + "' has too many attributes, dropping " + attribute);
            return;
        }
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    /**
     * Counts at any time, whereas the real Trace ignores increments before start() or after
     * stop().
     */
    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Long v = metrics.get(metricName);
        metrics.put(metricName, (v == null ? 0 : v) + incrementBy);
    }

    public String getName() {
        return name;
    }
}
