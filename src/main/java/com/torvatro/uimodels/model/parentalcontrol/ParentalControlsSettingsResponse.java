package com.torvatro.uimodels.model.parentalcontrol;

/**
 * Outcomes reported to parental-control response listeners.
 */
public enum ParentalControlsSettingsResponse
{
	PC_STATE_CHANGED,
	PC_LOCK_CHANGED,
	PC_UNLOCK_SUCCEEDED,
	PC_UNLOCK_FAILED,
	PIN_CHALLENGE_SUCCEEDED,
	PIN_CHALLENGE_FAILED,
	PC_QUERY_FAILED
}
