package com.torvatro.uimodels.model.contentmodel;

/**
 * Told when tuning a channel in its partner app failed, with the channel name and the reason.
 */
public interface DirectTuneActionListener
{
    void onDirectTuneFailed(String channelName, DirectTuneErrorReason reason);
}
