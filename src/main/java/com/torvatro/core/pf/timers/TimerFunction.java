package com.torvatro.core.pf.timers;

/**
 * The name one slice of the split sign-in manager uses for the timer handle (see Timer).
 */
public interface TimerFunction extends Timer {
}
