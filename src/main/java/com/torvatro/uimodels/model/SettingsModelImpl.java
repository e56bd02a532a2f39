package com.torvatro.uimodels.model;

import com.torvatro.shared.util.AppContext;

import unnamed.SettingsModel;

/**
 * What the settings screen shows for the current device: its body says whether the over-the-air
 * channel settings are presented (instead of the streaming ones). Without a signed-in device
 * nothing of the device's is presented.
 */
public class SettingsModelImpl implements SettingsModel {

    @Override
    public boolean shouldPresentOTAChannelSettings() {
        Object device = AppContext.hasCurrentDevice() ? AppContext.get() : null;
        return device instanceof BodyModel && ((BodyModel) device).shouldPresentOTAChannelSettings();
    }
}
