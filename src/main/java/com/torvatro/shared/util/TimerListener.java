package com.torvatro.shared.util;

/**
 * Owner of timers of the timer service (see com.torvatro.core.pf.timers).
 */
public interface TimerListener {
}
