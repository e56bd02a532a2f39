package com.torvatro.uimodels.model.contentmodel;

/**
 * Tells what an extended action stands for and gives the watch-on-device action behind it.
 */
public class ExtendedActionConverter
{
    public ExtendedActionConverter()
    {
    }

    /**
     * Preview actions are previews, actions watching in a partner app are provider watches, and
     * the rest watch on the device. Null for an action that is not extended.
     */
    public ExtendedActionType getExtendedType(ContentAction action)
    {
        if (action == null || !action.isExtendedAction())
        {
            return null;
        }
        if (action instanceof WatchFromProviderAction)
        {
            return ExtendedActionType.WATCH_FROM_PROVIDER;
        }
        ActionType type = action.getActionType();
        if (type == ActionType.WATCH_PREVIEW || type == ActionType.WATCH_PREVIEW_ON_DEVICE || type == ActionType.WATCH_PREVIEW_ON_TV)
        {
            return ExtendedActionType.WATCH_PREVIEW;
        }
        return ExtendedActionType.WATCH_ON_DEVICE;
    }

    /** The action as a watch-from-provider action, or null when it is not one. */
    public WatchFromProviderAction getWatchFromProviderAction(ContentAction action)
    {
        return (action instanceof WatchFromProviderAction) ? (WatchFromProviderAction) action : null;
    }

    /** The action as an executable watch action, or null when it is not one. */
    public ActionImpl getWatchOnDeviceAction(ContentAction action)
    {
        return (action instanceof ActionImpl) ? (ActionImpl) action : null;
    }
}
