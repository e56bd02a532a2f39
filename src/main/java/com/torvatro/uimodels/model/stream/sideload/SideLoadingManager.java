package com.torvatro.uimodels.model.stream.sideload;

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
}
