package com.torvatro.core.querypatterns;

import haxe.lang.IHxObject;

/**
 * A cache of query results by list index.
 */
public interface DataCache<T> extends IHxObject
{
	public void saveItem(int index, T data);
	public T getItem(int index);
	public void flush();
}
