package com.torvatro.uimodels.model.myshows;

/**
 * A show of My Shows as the screen opens it.
 */
public interface MyShowsItemModel
{
	boolean isAvailableToWatch();
}
