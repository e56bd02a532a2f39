package com.torvatro.uimodels.model.contentmodel;

/**
 * Told when an action that needs the UI (a confirmation, a navigation) is run.
 */
public interface ActionListener
{
    void onActionRequested(ActionType type);
}
