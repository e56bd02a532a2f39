package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.shim.stream.StreamErrorEnum;

/**
 * Told by a watch-from-provider action when the user has no subscription to the provider, or
 * when the action is disabled for a streaming reason.
 */
public interface WatchFromFlowListener
{
    void onNoSubscription(String title, String partnerName);

    void onActionDisabled(StreamErrorEnum reason);
}
