package com.torvatro.uimodels.model.explore;

/**
 * The lists the episodes screen of a content can show: all episodes, the user's episodes, the
 * recordings, or the downloads.
 */
public enum ExploreActionsFilter {
    EPISODES,
    MY_EPISODES,
    RECORDINGS,
    DOWNLOADS
}
