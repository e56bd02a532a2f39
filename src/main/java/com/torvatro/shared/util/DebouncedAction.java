package com.torvatro.shared.util;

import com.torvatro.core.util.CoreThreadDispatcher;

import haxe.lang.Function;

/**
 * Coalesces bursts of requests: commit() runs the action (a function of no arguments) on the
 * core thread windowMillis after the first commit of a burst; commits made while a run is
 * pending join that run.
 */
public class DebouncedAction {

    private final long mWindowMillis;
    private Function mAction;
    private Runnable mPosted;

    public DebouncedAction(Function action, double windowMillis) {
        this.mAction = action;
        this.mWindowMillis = (long) Math.max(0.0, windowMillis);
    }

    public synchronized void commit() {
        if (this.mAction == null || this.mPosted != null) {
            return;
        }
        this.mPosted = CoreThreadDispatcher.transferToCoreThreadDelayed(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                run();
                return null;
            }
        }, this.mWindowMillis);
    }

    private void run() {
        Function action;
        synchronized (this) {
            this.mPosted = null;
            action = this.mAction;
        }
        if (action != null) {
            action.__hx_invoke0_o();
        }
    }

    /**
     * Cancels a pending run; later commits do nothing.
     */
    public synchronized void destroy() {
        CoreThreadDispatcher.cancel(this.mPosted);
        this.mPosted = null;
        this.mAction = null;
    }
}
