package com.torvatro.uimodels.model.contentmodel;

/**
 * "Watch now": the menu of the ways to watch a content (on this device, from the beginning, its
 * preview). It is only a menu: running it does nothing, its sub actions play.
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
        return !this.mSubActions.isEmpty();
    }

    @Override
    public ActionListModel getSubActionListModel()
    {
        return this.mSubActions;
    }
}
