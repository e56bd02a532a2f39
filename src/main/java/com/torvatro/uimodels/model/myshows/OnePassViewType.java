package com.torvatro.uimodels.model.myshows;

/**
 * The episode lists of a OnePass (series) screen: all episodes, the episodes available now,
 * the user's episodes, the recordings, the season list and the upcoming episodes.
 */
public enum OnePassViewType
{
	ALL_EPISODES,
	AVAILABLE,
	MY_EPISODES,
	RECORDINGS,
	SEASONS,
	UPCOMING
}
