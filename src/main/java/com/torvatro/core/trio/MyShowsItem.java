/*
 * Trio object myShowsItem; IContentFields and ICollectionFields supply its getters, and both read
 * the collection id from field 199.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "myShowsItem".
 */
public class MyShowsItem extends TrioObject implements IContentFields, ICollectionFields
{
	public MyShowsItem(EmptyObject empty)
	{
		super(empty);
	}

	public MyShowsItem()
	{
		super("myShowsItem");
	}

	protected MyShowsItem(String wireName)
	{
		super(wireName);
	}

	public static MyShowsItem create()
	{
		return new MyShowsItem();
	}
}
