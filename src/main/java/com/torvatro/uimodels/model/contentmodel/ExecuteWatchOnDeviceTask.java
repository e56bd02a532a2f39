package com.torvatro.uimodels.model.contentmodel;

import haxe.lang.Function;

/**
 * Core-thread task that plays the cloud content on this device.
 */
public class ExecuteWatchOnDeviceTask extends Function
{
    public WatchFromCloudOnDeviceActionImpl action;

    public ExecuteWatchOnDeviceTask(WatchFromCloudOnDeviceActionImpl action)
    {
        super(0, 0);
        this.action = action;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        this.action.executeWatchOnDeviceActionInternal();
        return null;
    }
}
