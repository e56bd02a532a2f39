package com.torvatro.platform.app;

/**
 * Keys of the app parameters (AppManager.getAppParams).
 */
public final class AppParamKeys {

    /** How the app was (re)entered; a NavDirection value. */
    public static final String NAV_DIRECTION = "navDirection";

    private AppParamKeys() {
    }
}
