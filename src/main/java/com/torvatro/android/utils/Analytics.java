package com.torvatro.android.utils;

/**
 * The player's timings, kept with the app's other performance traces ({@link Analytics2}).
 */
public final class Analytics {

    private Analytics() {
    }

    public static boolean isTimerRunning(String name) {
        return Analytics2.isTimerRunning(name);
    }

    public static void stopTimer(String name, boolean success) {
        Analytics2.stopTimer(name, success);
    }
}
