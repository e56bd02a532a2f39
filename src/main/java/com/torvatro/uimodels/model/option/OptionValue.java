package com.torvatro.uimodels.model.option;

/**
 * The value of one option: its form, and the fixed label or number it carries.
 */
public interface OptionValue
{
	OptionType getOptionType();

	OptionLabel getLabelValue();

	int getIntValue();
}
