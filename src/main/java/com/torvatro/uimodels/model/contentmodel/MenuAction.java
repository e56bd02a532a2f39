package com.torvatro.uimodels.model.contentmodel;

/**
 * An action that is only a menu of sub actions: running it does nothing, its sub actions do the
 * work. It has sub actions when its list holds any.
 */
public class MenuAction extends ActionImpl
{
    public final ActionListModel2 mSubActions = new ActionListModel2();

    public MenuAction(ActionType actionType)
    {
        super(actionType, false, null, null);
    }

    @Override
    public boolean hasSubActions()
    {
        return !this.mSubActions.isEmpty();
    }

    @Override
    public ActionListModel getSubActionListModel()
    {
        return this.mSubActions;
    }
}
