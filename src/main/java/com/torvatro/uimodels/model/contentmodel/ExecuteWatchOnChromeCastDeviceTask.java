package com.torvatro.uimodels.model.contentmodel;

import haxe.lang.Function;

/**
 * Core-thread task that casts the cloud content to the connected cast device.
 */
public class ExecuteWatchOnChromeCastDeviceTask extends Function
{
    public WatchFromCloudOnDeviceActionImpl action;

    public ExecuteWatchOnChromeCastDeviceTask(WatchFromCloudOnDeviceActionImpl action)
    {
        super(0, 0);
        this.action = action;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        this.action.executeWatchOnChromeCastDeviceActionInternal();
        return null;
    }
}
