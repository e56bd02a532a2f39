package com.torvatro.uimodels.model.myshows;

/**
 * An entry of the My Shows filter list: its place in the list and what it shows.
 */
public interface MyShowsFilterItem
{
	int getPosition();

	MyShowsFilterType getType();
}
