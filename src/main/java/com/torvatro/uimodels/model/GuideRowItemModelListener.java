package com.torvatro.uimodels.model;

/**
 * A window of a list (first index and number of items) that the screen shows; list models fetch
 * the items inside their current windows.
 */
public interface GuideRowItemModelListener
{
	int getWindowStart();

	int getWindowSize();
}
