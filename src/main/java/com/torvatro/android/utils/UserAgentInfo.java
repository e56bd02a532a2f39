package com.torvatro.android.utils;

import android.os.Build;

import com.torvatro.platform.appimpl.AppAndroidJava;
import com.torvatro.uimodels.model.mobile.runtimevalues.PartnerBuild;

import unnamed.DeviceCapability;

/**
 * The user agent the client sends to the service, and the facts it is built from.
 */
public final class UserAgentInfo {

    private UserAgentInfo() {
    }

    /**
     * "<app id>/<version> (<details>)" plus the build's suffix when it has one, e.g.
     * "app/1.0 (Android 14; Pixel 8)".
     */
    public static String getUserAgent() {
        String suffix = DeviceCapability.getUserAgentSuffix();
        return AppAndroidJava.getAppIdName() + "/" + AppAndroidJava.getApplicationVersion()
                + " (" + getDetails() + ")"
                + (StringUtils.isNotEmpty(suffix) ? " " + suffix : "");
    }

    /** "Android <release>; <model>". */
    public static String getDetails() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }

    /** This client is always built for an operator, never as the vendor's own retail app. */
    public static PartnerBuild getPartnerBuild() {
        return PartnerBuild.PARTNER;
    }
}
