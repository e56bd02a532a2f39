package com.torvatro.shared.util;

/**
 * Work run by the TaskExecutor: execute() on a worker thread, then complete() on the core thread.
 */
public interface Task {

    void execute();

    void complete();
}
