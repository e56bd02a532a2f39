package com.torvatro.uimodels.stream.sideload;

import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;

/**
 * Told about the progress of the download tasks.
 */
public interface SideLoadingListener {

    void onSideLoadingStatusChanged(int taskId, SideLoadingProgressState state, double theOptionalRecordedTime);

    void onItemSideLoadUpdate(int taskId, double downloadedBytes, double estimatedRemainingTime, double sideloadedDuration, double sideLoadedSize);

    void onSideLoadingError(int taskId, StreamErrorEnum error, int code);

    void onAcquireSessionEnds(int taskId);

    void onAcquireSessionInProgress(int taskId);

    void onDownloadingSettingsChanged();

    void onRecordingUpdate(int taskId, String bodyId, String recordingId);

    /** The tasks must all stop (e.g. the user signed out). */
    void cancelAllJobs();
}
