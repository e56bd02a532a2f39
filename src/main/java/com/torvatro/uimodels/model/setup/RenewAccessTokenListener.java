package com.torvatro.uimodels.model.setup;

/**
 * Told when the sign-in manager starts renewing the access token and when a fresh one is
 * available (a failed renewal comes through SignInListener.signInFailed).
 */
public interface RenewAccessTokenListener {

    void onAccessTokenRenewalStarted();

    void onAccessTokenAvailable();
}
