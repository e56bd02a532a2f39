package com.torvatro.uimodels.model.contentmodel;

/**
 * The actions offered for a content or channel, by type.
 */
public interface ActionListModel
{
    /** The action of the type, or null when not offered. */
    ContentAction getAction(ActionType type);

    boolean existsAction(ActionType type);
}
