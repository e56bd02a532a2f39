package com.torvatro.uimodels.stream.seachange;

/**
 * A deep link that hands playback to another app (a SeaChange VOD partner): the app's package id,
 * its name to show, and the implicit intent (URI) that opens the content in it.
 */
public class SeaChangeUrlParams {
    private final String mAppId;
    private final String mAppName;
    private final String mImplicitIntent;

    public SeaChangeUrlParams(String appId, String appName, String implicitIntent) {
        this.mAppId = appId;
        this.mAppName = appName;
        this.mImplicitIntent = implicitIntent;
    }

    public String getAppId() {
        return this.mAppId;
    }

    public String getAppName() {
        return this.mAppName;
    }

    public String getImplicitIntent() {
        return this.mImplicitIntent;
    }

    @Override
    public String toString() {
        return "SeaChangeUrlParams{app=" + this.mAppId + ", name=" + this.mAppName + ", intent=" + this.mImplicitIntent + "}";
    }
}
