package com.torvatro.uimodels.model.stream.sideload;

/**
 * State of one download (side-load) task. The order is the numbering SideLoadStateMapper uses
 * to pass a value through an Intent.
 */
public enum SideLoadingProgressState {
    PENDING,
    IN_PROGRESS,
    PAUSED_BY_USER,
    AUTO_PAUSED,
    RESUME,
    COMPLETE,
    ERROR,
    DELETE,
    WAITING_FOR_PREMIUM_DELETE,
    WAITING_FOR_NOTIFY_CLIENT_DOWNLOAD_COMPLETE
}
