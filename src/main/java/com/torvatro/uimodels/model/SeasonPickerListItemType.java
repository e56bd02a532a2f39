package com.torvatro.uimodels.model;

/**
 * An entry of the season picker: a season, a year, all episodes or the extras.
 */
public enum SeasonPickerListItemType
{
	ALL,
	SEASON,
	YEAR,
	EXTRA
}
