package com.torvatro.core.pf.timers;

/**
 * The name some generated classes use to reach the timer service.
 */
public final class TimerFactory {

    private TimerFactory() {
    }

    public static ITimerService get() {
        return TimerService.get();
    }
}
