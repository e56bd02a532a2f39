package com.torvatro.uimodels.model.seasonpassmanager;

/**
 * The kind of an entry in the season pass list.
 */
public enum SeasonPassStatusIndicator
{
	SEASON_PASS,
	TEAM,
	WISHLIST,
	STREAMING_ONLY
}
