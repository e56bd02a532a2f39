package com.torvatro.uimodels.model.contentmodel;

/**
 * One action of an action list: whether it can run now and running it; an action may group sub
 * actions (shown as a menu) or be an extended action that ExtendedActionConverter resolves.
 */
public interface ContentAction
{
    ActionType getActionType();

    boolean isEnabled();

    void executeAction();

    boolean hasSubActions();

    /** True when the sub actions may be shown (e.g. the user may see them now). */
    boolean allowedToDisplaySubActions();

    ActionListModel getSubActionListModel();

    boolean isExtendedAction();
}
