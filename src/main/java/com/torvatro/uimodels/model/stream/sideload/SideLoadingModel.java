package com.torvatro.uimodels.model.stream.sideload;

import com.torvatro.shim.stream.StreamErrorEnum;

/**
 * The downloads list of My Shows: updated from the download tasks' progress and state.
 */
public interface SideLoadingModel {
    void setMyShowsModelListener(Object listener);

    /** Whether the downloads list is shown as a list of its own. */
    boolean supportShowDownloadList();

    void updateStateForIncompleteItem(int taskId, SideLoadingProgressState state, StreamErrorEnum errorType, int errorCode);

    void updateProgressForIncompleteItem(int taskId, double amount, double estimatedRemainingTime, double downloadedPercentage);

    /** A paused download is being resumed (so a new pause request must wait). */
    boolean getIsResumeInProgress();

    void destroy();
}
