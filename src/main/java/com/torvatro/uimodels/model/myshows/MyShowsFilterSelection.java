package com.torvatro.uimodels.model.myshows;

/**
 * The filter the user picked (or the one restored from the saved selection).
 */
public interface MyShowsFilterSelection
{
	int getPosition();

	MyShowsFilterType getType();
}
