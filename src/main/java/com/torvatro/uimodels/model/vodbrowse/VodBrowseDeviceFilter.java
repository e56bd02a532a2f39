package com.torvatro.uimodels.model.vodbrowse;

/** TODO */
public enum VodBrowseDeviceFilter {
    CURRENT_DEVICE
}
