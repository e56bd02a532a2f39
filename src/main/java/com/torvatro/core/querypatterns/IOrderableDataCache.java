package com.torvatro.core.querypatterns;

import unnamed.QueryRequest;

/**
 * A result cache whose entries can be moved when a list is reordered.
 */
public interface IOrderableDataCache extends DataCache<QueryRequest>
{
	public void moveToNewLocation(int oldIndex, int newIndex);
}
