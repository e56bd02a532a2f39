package com.torvatro.uimodels.model;

/**
 * A list the user reorders by dragging: two items swap places at a time.
 */
public interface OrderableListModel
{
	OrderableListItemModel getOrderableListItemModel(int index, boolean fetch);

	void swapElements(int index1, int index2);
}
