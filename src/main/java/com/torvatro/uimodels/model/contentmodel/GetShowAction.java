package com.torvatro.uimodels.model.contentmodel;

/**
 * "Get show": the menu of the ways to get a content (record it, make a OnePass, bookmark it).
 */
public class GetShowAction extends MenuAction
{
    public GetShowAction()
    {
        super(ActionType.GET_SHOW);
    }
}
