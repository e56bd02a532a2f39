package com.torvatro.uimodels.stream;

/**
 * System information of the streaming device for the settings screen.
 */
public interface SystemInformationModel {
    String getAppVersion();

    String getTranscoderSoftwareVersion();

    String getTranscoderSerialNumber();
}
