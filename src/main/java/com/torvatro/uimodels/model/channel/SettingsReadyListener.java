package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;
import unnamed.ChannelSettingsModel;

/**
 * Ready callback registered on the channel settings model while it is not ready. When the
 * settings arrive and the "only entitled channels" setting differs from the value the channel
 * items were built with, the items are rebuilt. The listener unregisters itself.
 */
public class SettingsReadyListener extends Function
{
    public ChannelSettingsModel settingsModel;
    public boolean restrictToEntitled;
    public CloudChannelModelImpl model;

    public SettingsReadyListener(ChannelSettingsModel settingsModel, boolean restrictToEntitled, CloudChannelModelImpl model)
    {
        super(0, 0);
        this.settingsModel = settingsModel;
        this.restrictToEntitled = restrictToEntitled;
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (this.model.mSettingsListener != null)
        {
            this.settingsModel.removeListener(this.model.mSettingsListener);
            this.model.mSettingsListener = null;
        }
        if (this.settingsModel.restrictToOnlyEntitledChannels() != this.restrictToEntitled)
        {
            this.model.onChannelDataReady();
        }
        return null;
    }
}
