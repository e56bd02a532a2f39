package com.torvatro.uimodels.utils;

/**
 * The installed client software, as the update check compares it.
 */
public interface SoftwareInfoProvider {

    /** E.g. "app-5.0.1". */
    String getSoftwareVersion();

    /** "release" or a development build type. */
    String getBuildType();
}
