package com.torvatro.uimodels.model.parentalcontrol;

/**
 * An item whose content parental controls may hide: adult content, which the screen obscures
 * while parental controls ask for it.
 */
public interface ParentalControlItem
{
	boolean isAdult();

	boolean shouldObscureAdultContent();
}
