package com.torvatro.core.pf.timers;

/**
 * A timer created by the timer service. Slices of the split sign-in managers name this handle
 * Timer, Timer2 or TimerFunction; Timer2 is the implementation.
 */
public interface Timer {

    /** Cancels the timer; a stopped timer does not fire again. */
    void stop();

    /** True while the timer is waiting to fire. */
    boolean get_running();
}
