package com.torvatro.uimodels.model.option;

/**
 * Fixed labels an option value can carry instead of a number or text.
 */
public enum OptionLabel
{
	INCLUDE_RECORDINGS_ONLY,
	INCLUDE_STREAMING_ONLY,
	INCLUDE_RECORDINGS_AND_STREAMING
}
