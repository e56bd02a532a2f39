/*
 * Each start or refire posts a Fire task to the core thread through CoreThreadDispatcher, with the
 * interval as the delay. When the task runs, fire decides under the lock whether to post again or
 * mark the timer stopped, then calls the callback outside the lock. stop clears the running flag
 * and cancels the pending post. Because fire returns early once running is false, a post that
 * escaped cancellation does nothing.
 */
package com.torvatro.core.pf.timers;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.lang.Function;

/**
 * A timer of the timer service. It fires on the core thread after its interval: the callback
 * gets the timer as its only argument (a callback of no arguments is called without it). A
 * non-repeating timer fires maxFires times (normally once), a repeating one until stopped.
 */
public class Timer2 {

    private static final String TAG = "Timer2";

    public final TimerScopeEnum scope;
    public final String description;
    private final Function mCallback;
    private final boolean mRepeat;
    private final long mIntervalMillis;
    private int mFiresLeft;
    private boolean mRunning;
    private Runnable mPosted;

    Timer2(TimerScopeEnum scope, Function callback, boolean repeat, String description, double intervalMillis, int maxFires) {
        this.scope = scope;
        this.mCallback = callback;
        this.mRepeat = repeat;
        this.description = description;
        // A zero or negative interval becomes 0 ms and fractions are dropped, so 250.9 gives 250.
        this.mIntervalMillis = intervalMillis > 0 ? (long) intervalMillis : 0L;
        // A maxFires of 0 or less means a single fire.
        this.mFiresLeft = maxFires > 0 ? maxFires : 1;
    }

    synchronized void start() {
        // A second start would post a second Fire while one is pending, so it is ignored.
        if (this.mRunning) {
            return;
        }
        this.mRunning = true;
        schedule();
    }

    private void schedule() {
        this.mPosted = CoreThreadDispatcher.transferToCoreThreadDelayed(new Fire(this), this.mIntervalMillis);
    }

    public synchronized void stop() {
        this.mRunning = false;
        CoreThreadDispatcher.cancel(this.mPosted);
        this.mPosted = null;
    }

    public synchronized boolean get_running() {
        return this.mRunning;
    }

    void fire() {
        synchronized (this) {
            if (!this.mRunning) {
                return;
            }
            this.mPosted = null;
            // The next fire is posted before the callback runs, so a callback that calls stop
            // cancels it.
            if (this.mRepeat) {
                schedule();
            } else if (--this.mFiresLeft > 0) {
                schedule();
            } else {
                this.mRunning = false;
            }
        }
        if (this.mCallback == null) {
            return;
        }
        // A failing callback is logged and swallowed. A repeating timer has already been
        // rescheduled by then, so it keeps firing.
        try {
            if (this.mCallback.__hx_arity == 0) {
                this.mCallback.__hx_invoke0_o();
            } else {
                this.mCallback.__hx_invoke1_o(0.0, this);
            }
        } catch (RuntimeException e) {
            LogProvider.get().log(LogLevel.ERROR, TAG, "Timer '" + this.description + "' callback failed: " + e);
        }
    }

    @Override
    public String toString() {
        return "Timer2(" + this.description + ", " + this.mIntervalMillis + " ms" + (this.mRepeat ? ", repeating" : "") + ")";
    }

    private static final class Fire extends Function {
        private final Timer2 mTimer;

        Fire(Timer2 timer) {
            super(0, 0);
            this.mTimer = timer;
        }

        @Override
        public Object __hx_invoke0_o() {
            this.mTimer.fire();
            return null;
        }
    }
}
