package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.stream.ParentalControlCallback;

/**
 * What the UI does during a watch flow started from an info pane: parental-control prompts,
 * subscription offers, stream errors and the outcome.
 */
public interface WatchFlowCallback
{
    void onError();

    void onSuccess();

    void onParentalControlRestrictedDueToAccount(String errorNotificationMessage);

    void onParentalControlRestrictedDueToPIN(String rating, ParentalControlCallback callback);

    void onShowErrorResult();

    void onShowSuccessResult();

    void onShowSubscribeForCdnOffer(String title, String mso);

    void onShowSubscribeForNonCdn(String name, String serviceTitle);

    void onStreamError(StreamErrorEnum error);
}
