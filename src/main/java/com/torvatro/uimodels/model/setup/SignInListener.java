package com.torvatro.uimodels.model.setup;

/**
 * Told the progress and outcome of sign-in, sign-out and reconnection by the sign-in manager.
 * The callbacks come on the core thread; UI listeners move to their own thread.
 */
public interface SignInListener {

    /** A sign-in to a device on the local network succeeded. */
    void signInLanSuccessful(SignInResult result);

    /** A sign-in to a device over the internet succeeded. */
    void signInWanSuccessful(SignInResult result);

    /** The sign-in to the service (no device) succeeded. */
    void signInServerSuccessful(SignInResult result);

    void signInFailed(SignInResult result);

    /** The account has no device to sign in to. */
    void noDvrFound();

    void signOutDone();

    void onSignOutFailed();

    /** True for listeners that are screens (the manager tells failures differently to them). */
    boolean onGetIsUiListener();

    void onLostNetwork();

    void onNetworkChanged();

    void onAirplaneMode();

    void onReconnectingSuccessful(boolean wanConnection);

    void onSignInAttemptStarted();

    void onSignInCanceled();

    /** A back-off retry of a failed sign-in started. */
    void onSignInBackOffAttemptStarted();

    /** The back-off retries of a sign-in ended without success. */
    void onSignInBackOffFailed(SignInResult result);
}
