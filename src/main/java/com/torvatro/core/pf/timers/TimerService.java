/*
 * Runs callbacks and timers for the core: callMe hands a callback to CoreThreadDispatcher to run
 * later on the core thread, and the timer methods build and start or stop Timer2 instances. One
 * instance is shared through get().
 */
package com.torvatro.core.pf.timers;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.lang.Function;

/**
 * The process's timer service; timers fire through CoreThreadDispatcher on the core thread.
 */
public class TimerService implements ITimerService {

    private static final String TAG = "TimerService";
    private static TimerService sInstance;

    protected TimerService() {
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls get the same
     * object.
     */
    public static synchronized ITimerService get() {
        if (sInstance == null) {
            sInstance = new TimerService();
        }
        return sInstance;
    }

    @Override
    public void callMe(final Function callback, final String description) {
        // A null callback is dropped without scheduling anything.
        if (callback == null) {
            return;
        }
        CoreThreadDispatcher.transferToCoreThread(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                try {
                    // A one-argument callback is given null, so callbacks of arity 0 or 1 both
                    // work here.
                    if (callback.__hx_arity == 1) {
                        callback.__hx_invoke1_o(0.0, null);
                    } else {
                        callback.__hx_invoke0_o();
                    }
                } catch (RuntimeException e) {
                    LogProvider.get().log(LogLevel.ERROR, TAG, "callMe '" + description + "' failed: " + e);
                }
                return null;
            }
        });
    }

    @Override
    public Timer2 createRunningTimer(TimerScopeEnum scope, Function callback, boolean repeat, String description, double intervalMillis, int maxFires) {
        Timer2 timer = new Timer2(scope, callback, repeat, description, intervalMillis, maxFires);
        timer.start();
        return timer;
    }

    @Override
    public void destroyTimer(Timer2 timer) {
        if (timer == null) {
            return;
        }
        timer.stop();
    }
}
