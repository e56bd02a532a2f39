package com.torvatro.util;

import com.torvatro.uimodels.model.contentmodel.ActionType;

/**
 * Facts about action types the action buttons need.
 */
public final class ActionTypeUtils {

    private ActionTypeUtils() {
    }

    /**
     * True for the actions that are only menus of other actions (get show, modify, delete, watch
     * from a provider): such an action is only worth a button when it has sub-actions.
     */
    public static boolean requiresSubActions(ActionType type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case GET_SHOW:
            case MODIFY:
            case DELETE:
            case WATCH_FROM_PROVIDER:
                return true;
            default:
                return false;
        }
    }
}
