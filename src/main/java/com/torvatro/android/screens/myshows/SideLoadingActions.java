package com.torvatro.android.screens.myshows;

/**
 * Lets the parent decide whether an action on a side-loaded item may proceed and tells it when one has started.
 */
public interface SideLoadingActions {
    /**
     * A regular action (such as pausing a download) is requested.
     * @return true if the actual operation should proceed, false if the action is not allowed
     */
    boolean canPerformAction();

    /**
     * An action has started on an item.
     * @param itemId the orderable unique id of the item
     */
    void markActionStarted(int itemId);
}
