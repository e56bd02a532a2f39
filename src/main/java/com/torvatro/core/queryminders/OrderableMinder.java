package com.torvatro.core.queryminders;

/**
 * A minder whose rows can be reordered by the user; T is the type of the rows' ids.
 */
public interface OrderableMinder<T> extends Minder
{
	/** Moves the row at oldIndex to newIndex, shifting the rows between. */
	public void moveItem(int oldIndex, int newIndex);
	/** The id of the row at index. */
	public T idForIndex(int index);
}
