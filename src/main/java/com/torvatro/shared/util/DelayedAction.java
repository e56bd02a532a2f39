package com.torvatro.shared.util;

import com.torvatro.core.util.CoreThreadDispatcher;

import haxe.lang.Function;

/**
 * Runs an action (a function of no arguments) once on the core thread, delayMillis after it was
 * created, unless destroyed before.
 */
public class DelayedAction {

    private Function mAction;
    private Runnable mPosted;

    public DelayedAction(Function action, double delayMillis) {
        this.mAction = action;
        this.mPosted = CoreThreadDispatcher.transferToCoreThreadDelayed(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                run();
                return null;
            }
        }, (long) Math.max(0.0, delayMillis));
    }

    private void run() {
        Function action;
        synchronized (this) {
            action = this.mAction;
            this.mAction = null;
            this.mPosted = null;
        }
        if (action != null) {
            action.__hx_invoke0_o();
        }
    }

    /**
     * Cancels the action if it has not run yet.
     */
    public synchronized void destroy() {
        CoreThreadDispatcher.cancel(this.mPosted);
        this.mPosted = null;
        this.mAction = null;
    }
}
