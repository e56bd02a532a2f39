package com.torvatro.uimodels.model.parentalcontrol;

/**
 * Told the outcome of a parental-control change or check.
 */
public interface ParentalControlsResponseListener
{
	void onParentalControlResponse(ParentalControlsSettingsResponse response);
}
