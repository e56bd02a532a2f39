package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsResponse;

/**
 * Told the result of a content's parental-control check.
 */
public interface ParentalControlCheckListener
{
    void onRestricted(ParentalControlRestrictionType restrictionType);

    void onUnrestricted();

    void onCompleted();

    void onSettingsResponse(ParentalControlsSettingsResponse settingsResponse);
}
