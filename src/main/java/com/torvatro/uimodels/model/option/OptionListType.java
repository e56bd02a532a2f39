package com.torvatro.uimodels.model.option;

/**
 * The recording and OnePass options shown and edited in option lists.
 */
public enum OptionListType
{
	START_FROM_SEASON,
	START_FROM_YEAR,
	RECORD_TYPE,
	KEEP_AT_MOST,
	KEEP_UNTIL,
	COST,
	GET_IN_HD_ONEPASS,
	GET_IN_HD_WISHLIST,
	INCLUDE,
	START_RECORDING,
	STOP_RECORDING,
	WILL_RECORD_COUNT,
	CONFLICT_COUNT
}
