package com.torvatro.uimodels.model;

/**
 * The sign-in manager's side of the devices: told by the current device and the device manager
 * that the device's global info is collected (the info screens need, the extra info, the content
 * screens' info), that the device became unavailable, and that the account's devices were
 * created after a service sign-in; and asked to sign in to a device, to open a service context
 * at a service location, and to switch to the device's local connection.
 */
public interface DeviceListener {

    void globalInfoReady();

    void globalExtraInfoReady();

    void contentScreenGlobalInfoReady();

    void onDeviceUnavailable();

    void onUserAccountDevicesCreated();

    void signInWithDevice(Device device);

    void createContextForServiceInfo(ServiceInfo serviceInfo);

    void deviceChangeToLocal();
}
