package com.torvatro.uimodels.model.contentmodel;

/**
 * "Watch now": the menu of the ways to watch a content now (on this device). It is only a menu:
 * running it does nothing, its sub actions do the work.
 */
public class WatchNowAction extends ActionImpl
{
    public final ActionListModel2 mSubActions = new ActionListModel2();

    public WatchNowAction()
    {
        super(ActionType.WATCH_PREVIEW, false, null, null);
    }

    @Override
    public boolean hasSubActions()
    {
        return this.mSubActions.existsAction(ActionType.WATCH_ON_DEVICE);
    }

    @Override
    public ActionListModel getSubActionListModel()
    {
        return this.mSubActions;
    }
}
