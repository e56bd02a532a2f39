package com.torvatro.uimodels.model.contentmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Action list kept in the order actions are added; adding an action of a type already present
 * replaces it.
 */
public class ActionListModel2 implements ActionListModel
{
    private final Map<ActionType, ContentAction> mActions = new LinkedHashMap<>();

    public ActionListModel2()
    {
    }

    public void addAction(ActionType type, ContentAction action)
    {
        if (type != null && action != null)
        {
            this.mActions.put(type, action);
        }
    }

    public void removeAction(ActionType type)
    {
        this.mActions.remove(type);
    }

    @Override
    public ContentAction getAction(ActionType type)
    {
        return this.mActions.get(type);
    }

    @Override
    public boolean existsAction(ActionType type)
    {
        return this.mActions.containsKey(type);
    }

    public boolean isEmpty()
    {
        return this.mActions.isEmpty();
    }

    /** Drops every action. */
    public void destroy()
    {
        this.mActions.clear();
    }
}
