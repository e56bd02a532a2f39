package com.torvatro.uimodels.model.parentalcontrol;

/**
 * Parental controls off, on, or temporarily off after the PIN was given.
 */
public enum ParentalControlState
{
	OFF,
	ON,
	TEMP_OFF
}
