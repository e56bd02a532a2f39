package com.torvatro.uimodels.model.contentmodel;

import haxe.lang.Function;

/**
 * Core-thread task run when the user chose to play a pay-per-view channel on this device: the
 * IP TV watch action starts playing.
 */
public class PlayPPVInMobileTask extends Function
{
    public WatchIPTVOnDeviceActionImpl action;

    public PlayPPVInMobileTask(WatchIPTVOnDeviceActionImpl action)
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
