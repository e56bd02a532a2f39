package com.torvatro.uimodels.model.parentalcontrol;

import com.torvatro.core.trio.ParentalSettings;

/**
 * The account-level parental-control settings: set from the service login, cleared at sign-out.
 */
public interface AccountParentalModel extends ParentalControlsSettingsModel
{
	void setParentalSettings(ParentalSettings settings);

	void clearPref();
}
