package com.torvatro.uimodels.common;

/**
 * Step of a sign-in to the service: signing in (user name and password or domain token), signing
 * in with a soft TSN, collecting the account's device info, done.
 */
public enum ServerState {
    SIGNIN,
    SIGNIN_SOFT_TSN,
    COLLECT_DEVICE_INFO,
    SIGNIN_DONE
}
