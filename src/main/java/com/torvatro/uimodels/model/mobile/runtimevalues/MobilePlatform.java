package com.torvatro.uimodels.model.mobile.runtimevalues;

/**
 * The mobile platform a client runs on; some runtime values differ per platform.
 */
public enum MobilePlatform {
    ANDROID,
    IOS
}
