package com.torvatro.uimodels.stream;

/**
 * Registration of this device for streaming: the page where the user registers it.
 */
public interface DeviceRegistrationModel {
    String getDeviceRegistrationUrl();
}
