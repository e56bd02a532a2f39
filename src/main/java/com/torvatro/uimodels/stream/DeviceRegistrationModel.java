package com.torvatro.uimodels.stream;

/**
 * Registration of this device for streaming: whether the settings offer it, and the page where
 * the user registers the device.
 */
public interface DeviceRegistrationModel {
    boolean showStreamingDeviceRegistration();

    String getDeviceRegistrationUrl();
}
