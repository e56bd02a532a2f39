package com.torvatro.shared.util;

import com.torvatro.uimodels.model.Device;

/**
 * Holds the app's current device (the device the user is signed in with). The device manager
 * sets it when the current device changes; readers get it typed as whatever Device view they
 * assign it to (Device, AppContext).
 */
public final class AppContextProvider {

    private static volatile Device sCurrentDevice;

    private AppContextProvider() {
    }

    public static void setCurrentDevice(Device device) {
        sCurrentDevice = device;
    }

    public static boolean hasCurrentDevice() {
        return sCurrentDevice != null;
    }

    /**
     * The current device, or null when there is none (see hasCurrentDevice).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Device> T get() {
        return (T) sCurrentDevice;
    }
}
