package com.torvatro.uimodels.common;

/**
 * Step of a sign-in to a device: signing in, collecting the device's info, done.
 */
public enum DeviceState {
    SIGNIN,
    COLLECT_INFO,
    SIGNIN_DONE
}
