package com.torvatro.core.pf.timers;

import haxe.lang.Function;

/**
 * Creates the core's timers. Every callback runs on the core thread.
 */
public interface ITimerService {

    /**
     * Calls callback (with no arguments) on the core thread as soon as possible, after the
     * current call has returned. description names the call in logs.
     */
    void callMe(Function callback, String description);

    /**
     * Creates a timer and starts it: callback(timer) runs on the core thread after intervalMillis
     * (again every intervalMillis when repeat; maxFires times otherwise).
     */
    Timer2 createRunningTimer(TimerScopeEnum scope, Function callback, boolean repeat, String description, double intervalMillis, int maxFires);

    /**
     * Stops the timer and forgets it. A null timer is ignored.
     */
    void destroyTimer(Timer2 timer);
}
