package com.torvatro.uimodels.model.contentmodel;

/**
 * "Get show": the menu of the ways to get a content (record it, make a OnePass, bookmark it).
 * It is only a menu: running it does nothing, its sub actions do the work.
 */
public class GetShowAction extends ActionImpl
{
    public final ActionListModel2 mSubActions = new ActionListModel2();

    public GetShowAction()
    {
        super(ActionType.GET_SHOW, false, null, null);
    }

    @Override
    public boolean hasSubActions()
    {
        return this.mSubActions.existsAction(ActionType.CREATE_ONEPASS) || this.mSubActions.existsAction(ActionType.RECORD);
    }

    @Override
    public ActionListModel getSubActionListModel()
    {
        return this.mSubActions;
    }
}
