package com.torvatro.uimodels.model.stream.sideload;

import com.torvatro.uimodels.stream.sideload.SideLoadingDataListener;

/**
 * The downloads (side-loaded recordings) on this device, as the screens drive them.
 */
public interface SideLoadingManager {

    /** Re-reads the download settings (e.g. after they changed in the download service). */
    void refreshSideLoadingSettingsModel();

    /** True when downloaded shows can be listed and played on this device. */
    boolean isShowsOnDeviceAvailable();

    /** The app came back to the foreground: refresh the download states. */
    void onBackToForeground();

    /** The screen has shown a task's resume. */
    void updateUIOnResumeDone(int taskId);

    /** Starts the download task. */
    void startSideLoading(int taskId);

    void pauseSideLoading(int taskId);

    /** Resumes a paused task; the listener (may be null) is told of problems. */
    void resumeSideLoading(int taskId, SideLoadActionListener listener);

    /** Starts a failed task again; the listener is told of problems. */
    void retrySideLoading(int taskId, SideLoadActionListener listener);

    void addSideLoadingDataChangedListener(SideLoadingDataListener listener);

    void removeSideLoadingDataChangedListener(SideLoadingDataListener listener);

    /** The downloads list model of My Shows, told to the two listeners. */
    SideLoadingModel getSideLoadingModel(Object myShowsModelListener, SideLoadingDataListener dataListener);

    /** Reloads the downloads list model. */
    void updateSideLoadingModel();

    /** Deletes a premium (time-limited) download; deleteOnServer also frees its slot on the service. */
    void deletePremiumRecording(int taskId, boolean deleteOnServer);

    void deletePremiumRecordingByRecordingId(String recordingId);

    /** The service's recording the premium download refers to changed. */
    void updatePremiumRecordingReference(String recordingId);

    /** Tells the service the task's download is complete (success or not). */
    void notifyClientAfterDownloadComplete(int taskId, boolean success);

    /** Fetches the DRM licence of the downloaded recording for offline playback. */
    void startFetchingDrmInfo(int taskId, String bodyId, String recordingId);
}
