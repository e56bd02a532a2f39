package com.torvatro.uimodels.model.parentalcontrol;

/**
 * The parental-control settings of one device.
 */
public interface ParentalControlSettingsModel extends ParentalControlsSettingsModel
{
}
