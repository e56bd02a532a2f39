package com.torvatro.uimodels.model;

/**
 * A window of a list: its first index and its number of items.
 */
public interface ListWindow
{
	int getWindowStart();

	int getWindowSize();
}
