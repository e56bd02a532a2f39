package com.torvatro.uimodels.model.option;

/**
 * The form of an option value (LABLE_VALUE is spelt as the callers spell it).
 */
public enum OptionType
{
	INT_VALUE,
	STRING_VALUE,
	LABLE_VALUE
}
