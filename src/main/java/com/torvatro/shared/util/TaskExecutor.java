/*
 * Holds one process-wide single-thread executor. Each submitted Task's execute() runs on that
 * worker, and its complete() is then handed to CoreThreadDispatcher to run on the core thread.
 */
package com.torvatro.shared.util;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import haxe.lang.Function;

/**
 * Runs tasks off the core thread, one at a time in submission order: task.execute() on the
 * worker thread, then task.complete() back on the core thread.
 */
public final class TaskExecutor {

    private static final String TAG = "TaskExecutor";
    private static TaskExecutor sInstance;

    /**
     * One worker thread means tasks never overlap and start in submission order. Their completions
     * are handed to the core thread in that same order.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static synchronized TaskExecutor get() {
        if (sInstance == null) {
            sInstance = new TaskExecutor();
        }
        return sInstance;
    }

    public void execute(final Task task) {
        // A null task is dropped without logging.
        if (task == null) {
            return;
        }
        this.mWorker.execute(new Runnable() {
            @Override
            public void run() {
                // Catching RuntimeException logs the failure and keeps going, so complete() is
                // still dispatched after a task throws.
                try {
                    task.execute();
                } catch (RuntimeException e) {
                    LogProvider.get().log(LogLevel.ERROR, TAG, "Task " + task.getClass().getName() + " failed: " + e);
                }
                CoreThreadDispatcher.transferToCoreThread(new Function(0, 0) {
                    @Override
                    public Object __hx_invoke0_o() {
                        task.complete();
                        return null;
                    }
                });
            }
        });
    }
}
