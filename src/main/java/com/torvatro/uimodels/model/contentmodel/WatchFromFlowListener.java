package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.stream.ParentalControlCallback;

/**
 * Told by a watch-from-provider action when the user has no subscription to the provider, when
 * the action is disabled for a streaming reason, or when parental controls stop it (for the
 * account, or until a PIN is entered; the callback hears the PIN outcome).
 */
public interface WatchFromFlowListener
{
    void onNoSubscription(String title, String partnerName);

    void onActionDisabled(StreamErrorEnum reason);

    void onParentalControlRestrictedDueToAccount(String message);

    void onParentalControlRestrictedDueToPIN(String rating, ParentalControlCallback callback);
}
