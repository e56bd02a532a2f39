package com.torvatro.android.utils;

/**
 * Times how long a piece of the interface takes to get ready, through the app's performance
 * traces ({@link Analytics2}).
 */
public final class PerfTimer {

    private PerfTimer() {
    }

    public static void start(String name) {
        Analytics2.startTimer(name);
    }

    /**
     * @param success whether the timed work succeeded
     */
    public static void stop(String name, boolean success) {
        Analytics2.stopTimer(name, success);
    }

    public static void cancel(String name) {
        Analytics2.cancelTimer(name);
    }
}
