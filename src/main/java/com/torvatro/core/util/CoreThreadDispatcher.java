package com.torvatro.core.util;

import android.os.Handler;
import android.os.Looper;

import haxe.lang.Function;

/**
 * Runs work on the core thread. In this app the core thread is the Android main looper: every
 * task is posted to it and runs later, in posting order, never inside the caller's stack
 * (callers rely on this, e.g. to notify listeners after the current call has returned).
 * A task is a Haxe function of no arguments; its result is ignored. An exception thrown by a
 * task is logged and does not stop the tasks after it.
 */
public final class CoreThreadDispatcher {

    private static final String TAG = "CoreThreadDispatcher";
    private static Handler sHandler;

    private CoreThreadDispatcher() {
    }

    public static void transferToCoreThread(final Function task) {
        if (task == null) {
            return;
        }
        handler().post(new Runnable() {
            @Override
            public void run() {
                runNow(task);
            }
        });
    }

    /**
     * Posts a task to run on the core thread after delayMillis. Returns the Runnable that was
     * posted, for cancel().
     */
    public static Runnable transferToCoreThreadDelayed(final Function task, long delayMillis) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runNow(task);
            }
        };
        handler().postDelayed(runnable, Math.max(0L, delayMillis));
        return runnable;
    }

    public static void cancel(Runnable posted) {
        if (posted != null) {
            handler().removeCallbacks(posted);
        }
    }

    static void runNow(Function task) {
        try {
            task.__hx_invoke0_o();
        } catch (RuntimeException e) {
            LogProvider.get().log(LogLevel.ERROR, TAG, "Core task " + task.getClass().getName() + " failed: " + e);
        }
    }

    private static synchronized Handler handler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }
}
