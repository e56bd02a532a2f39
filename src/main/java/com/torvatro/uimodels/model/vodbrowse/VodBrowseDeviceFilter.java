package com.torvatro.uimodels.model.vodbrowse;

/**
 * Which VOD titles the browse screen lists: those playable on this device, or all.
 */
public enum VodBrowseDeviceFilter {
    CURRENT_DEVICE,
    ALL_DEVICES
}
