package com.torvatro.uimodels.stream.sideload;

import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;

/**
 * Runs the download tasks and reports their progress to its listeners.
 */
public interface SideLoadingTaskManager {

    void addListener(SideLoadingListener listener);

    void removeListener(SideLoadingListener listener);

    /** Pauses one task, or every task when taskId is -1, with the given pause state. */
    void pauseTask(int taskId, SideLoadingProgressState pauseState);

    void destroy();
}
