package com.torvatro.uimodels.model.option;

/**
 * Which set of options an option model edits.
 */
public enum OptionSetType
{
	CREATE_ONE_PASS,
	MODIFY_ONE_PASS,
	CREATE_RECORDING,
	MODIFY_RECORDING,
	MODIFY_REPEAT_MANUAL,
	MODIFY_KEEP_UNTIL_ONLY,
	CHANNEL_OPTIONS,
	GUIDE_OPTIONS
}
