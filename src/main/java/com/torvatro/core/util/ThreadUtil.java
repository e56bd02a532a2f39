package com.torvatro.core.util;

import haxe.lang.Function;

/**
 * The name some generated classes use for CoreThreadDispatcher: posts a task to the core thread.
 */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static void transferToCoreThread(Function task) {
        CoreThreadDispatcher.transferToCoreThread(task);
    }
}
