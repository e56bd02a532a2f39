package com.torvatro.android.utils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Named performance traces and timers on top of Firebase Performance. A name has at most one
 * running trace; starting it again while it runs is ignored. Timers are traces that may be paused
 * (setTimerActive false) so a later stop does not count, and "timings" are timers stopped by the
 * screen that started them.
 */
public final class Analytics2 {

    private static final String TAG = "Analytics2";
    private static final String RESULT_ATTRIBUTE = "result";

    private static final Map<String, Trace> traces = new HashMap<>();
    /** Timers whose measurement is currently valid; a paused timer is running but not active. */
    private static final Set<String> activeTimers = new HashSet<>();

    private Analytics2() {
    }

    // ---- traces ----

    public static synchronized void startTrace(String name) {
        if (traces.containsKey(name)) {
            return;
        }
        Trace trace = FirebasePerformance.getInstance().newTrace(name);
        trace.start();
        traces.put(name, trace);
    }

    public static synchronized void stopTrace(String name) {
        Trace trace = traces.remove(name);
        activeTimers.remove(name);
        if (trace != null) {
            trace.stop();
        }
    }

    /** Stops the trace with a "result" attribute of "success" or "failure". */
    public static synchronized void stopTrace(String name, boolean success) {
        putTraceAttribute(name, RESULT_ATTRIBUTE, success ? "success" : "failure");
        stopTrace(name);
    }

    /** Drops a running trace without reporting it. */
    public static synchronized void cancelTrace(String name) {
        traces.remove(name);
        activeTimers.remove(name);
    }

    public static synchronized void putTraceAttribute(String name, String attribute, String value) {
        Trace trace = traces.get(name);
        if (trace != null && attribute != null && value != null) {
            trace.putAttribute(attribute, value);
        }
    }

    public static void putAttribute(String name, String attribute, String value) {
        putTraceAttribute(name, attribute, value);
    }

    public static synchronized boolean isTraceRunning(String name) {
        return traces.containsKey(name);
    }

    public static boolean isTraceActive(String name) {
        return isTraceRunning(name);
    }

    // ---- timers ----

    public static synchronized void startTimer(String name) {
        startTrace(name);
        activeTimers.add(name);
    }

    /** Reports the timer only while it is active; a paused timer is dropped. */
    public static synchronized void stopTimer(String name, boolean success) {
        if (activeTimers.contains(name)) {
            stopTrace(name, success);
        } else {
            cancelTrace(name);
        }
    }

    public static void cancelTimer(String name) {
        cancelTrace(name);
    }

    public static synchronized void setTimerActive(String name, boolean active) {
        if (!traces.containsKey(name)) {
            return;
        }
        if (active) {
            activeTimers.add(name);
        } else {
            activeTimers.remove(name);
        }
    }

    public static synchronized boolean isTimerRunning(String name) {
        return traces.containsKey(name) && activeTimers.contains(name);
    }

    public static boolean isTimerStarted(String name) {
        return isTraceRunning(name);
    }

    /** The event a timer waits for has happened: the timer is stopped as a success. */
    public static void logEvent(String name) {
        stopTimer(name, true);
    }

    public static void recordEvent(String name) {
        logEvent(name);
    }

    // ---- timings ----

    public static void startTiming(String name) {
        startTimer(name);
    }

    public static void stopTiming(String name) {
        stopTimer(name, true);
    }

    public static void stopTiming(String name, boolean success) {
        stopTimer(name, success);
    }

    public static void stopTimingWithResult(String name, boolean success) {
        stopTimer(name, success);
    }

    public static void cancelTiming(String name) {
        cancelTimer(name);
    }

    /** Called when the screen that owns a timing goes away: a timing still running is dropped. */
    public static synchronized void logTiming(String name) {
        if (traces.containsKey(name)) {
            TivoLogger.debug(TAG, "timing " + name + " abandoned");
            cancelTrace(name);
        }
    }
}
