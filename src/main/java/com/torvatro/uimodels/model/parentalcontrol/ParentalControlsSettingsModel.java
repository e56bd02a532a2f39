package com.torvatro.uimodels.model.parentalcontrol;

/**
 * The account's parental-control settings as the settings screen shows them: the state and the
 * PIN's identifier; listeners hear about changes.
 */
public interface ParentalControlsSettingsModel
{
	ParentalControlState getState();

	String getPinIdentifier();

	void addResponseListener(ParentalControlsResponseListener listener);

	void removeResponseListener(ParentalControlsResponseListener listener);
}
