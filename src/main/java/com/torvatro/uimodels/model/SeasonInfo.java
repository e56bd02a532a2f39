package com.torvatro.uimodels.model;

/**
 * Where an episode sits: its season, its number in the season, and the season the series is in
 * now.
 */
public interface SeasonInfo
{
	int getSeasonNumber();

	int getEpisodeNumber();

	boolean isCurrentSeason();
}
