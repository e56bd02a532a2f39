package com.torvatro.uimodels.model;

/**
 * Whether a series is picked by season or by year.
 */
public enum SeasonPickerListType
{
	SEASON,
	YEAR
}
