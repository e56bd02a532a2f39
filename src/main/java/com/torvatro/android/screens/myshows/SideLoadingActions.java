package com.torvatro.android.screens.myshows;

/**
 * Lets the parent decide whether an action on a side-loaded item may proceed and tells it when one has started.
 */
public interface SideLoadingActions {
    /**
     * A regular action (such as pausing a download) is requested.
     * @return true if the actual operation should proceed, false if the action is not allowed
     */
    default boolean canPerformAction() {
        return canPerformTaskAction();
    }

    /**
     * @return true while no action on a side-loaded item is still running
     */
    boolean canPerformTaskAction();

    /**
     * An action has started on an item.
     * @param itemId the orderable unique id of the item
     */
    void markActionStarted(int itemId);

    /**
     * Starts the download of the items waiting for it.
     */
    void startPendingSideLoad();

    /**
     * Starts (or continues) the download of an item.
     *
     * @param inProgressTaskId the item that was downloading until now, or -1
     */
    void startSideLoadProgress(int taskId, int inProgressTaskId);

    /**
     * The download of an item is finished and processed.
     */
    void onSideLoadPostProcessingDone(int taskId);

    /**
     * The user paused the download of an item.
     */
    void onSideLoadPaused(int taskId);

    /**
     * Resumes the paused download of an item.
     */
    void resumeSideLoad(int taskId, int inProgressTaskId);
}
