package com.torvatro.uimodels.model.myshows;

/**
 * The two sorts of My Shows (names as the service's sort keys).
 */
public enum MyShowsSort
{
	startTime,
	title
}
