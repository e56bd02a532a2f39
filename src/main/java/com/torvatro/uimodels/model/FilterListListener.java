package com.torvatro.uimodels.model;

/**
 * The screen side of a list that supports multi-selection (for deleting several items): told
 * when selection starts and ends and how many items are selected.
 */
public interface FilterListListener
{
	void onSelectionStart();

	void onSelectionEnd();

	void onSelectionCount(int count);
}
