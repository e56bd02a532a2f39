package com.torvatro.uimodels.model;

/**
 * An item of a list the user reorders; its id stays the same when it moves.
 */
public interface OrderableListItemModel
{
	long getOrderableItemUniqueId();
}
