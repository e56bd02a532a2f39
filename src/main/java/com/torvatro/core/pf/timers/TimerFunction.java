package com.torvatro.core.pf.timers;

/**
 * A timer created by the timer service, under the name some generated code uses for the handle;
 * Timer2 is the implementation.
 */
public interface TimerFunction {

    /** Cancels the timer; a stopped timer does not fire again. */
    void stop();

    /** True while the timer is waiting to fire. */
    boolean get_running();
}
