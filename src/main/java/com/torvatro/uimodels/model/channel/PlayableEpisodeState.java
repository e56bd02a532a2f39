package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Callback of a partner-app launch for an app-linear channel: DeviceInfo.startApplication calls
 * it with true when the app was started. A started app is the action's success; otherwise the
 * action fails and its listener is told.
 */
public class PlayableEpisodeState extends Function
{
    public AppLinearChannelTuneAction action;

    public PlayableEpisodeState(AppLinearChannelTuneAction action)
    {
        super(1, 0);
        this.action = action;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
    {
        if (haxe.lang.Runtime.toBool(__fn_dyn1))
        {
            this.action.reportActionSuccess();
        }
        else
        {
            this.action.dispatchError(null);
        }
        return null;
    }
}
