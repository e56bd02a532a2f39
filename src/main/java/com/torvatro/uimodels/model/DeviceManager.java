package com.torvatro.uimodels.model;

/**
 * The devices the signed-in account has, and the one currently selected.
 */
public interface DeviceManager {

    boolean hasCurrentDevice();

    /** The selected device, null when none is selected. */
    Device getCurrentDevice();
}
