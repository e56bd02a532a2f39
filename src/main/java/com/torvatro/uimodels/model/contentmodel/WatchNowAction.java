package com.torvatro.uimodels.model.contentmodel;

/**
 * "Watch now": the menu of the ways to watch a content (on this device, from the beginning, its
 * preview).
 */
public class WatchNowAction extends MenuAction
{
    public WatchNowAction()
    {
        super(ActionType.WATCH_PREVIEW);
    }
}
