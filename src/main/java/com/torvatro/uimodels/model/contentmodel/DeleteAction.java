package com.torvatro.uimodels.model.contentmodel;

/**
 * "Delete": the menu of what can be deleted of a content (its recording). It is only a menu:
 * running it does nothing, its sub actions do the work.
 */
public class DeleteAction extends ActionImpl
{
    public final ActionListModel2 mSubActions = new ActionListModel2();

    public DeleteAction()
    {
        super(ActionType.DELETE, false, null, null);
    }

    @Override
    public boolean hasSubActions()
    {
        return this.mSubActions.existsAction(ActionType.DELETE_RECORDING);
    }

    @Override
    public ActionListModel getSubActionListModel()
    {
        return this.mSubActions;
    }
}
