package com.torvatro.uimodels.model.contentmodel;

/**
 * "Delete": the menu of what can be deleted of a content (its recording).
 */
public class DeleteAction extends MenuAction
{
    public DeleteAction()
    {
        super(ActionType.DELETE);
    }
}
