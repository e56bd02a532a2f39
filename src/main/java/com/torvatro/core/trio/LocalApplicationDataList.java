/*
 * List response localApplicationDataList, read through ITrioObjectList; create() returns an
 * instance tagged with that wire name and sets no elements.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "localApplicationDataList": a list of localApplicationData objects.
 */
public class LocalApplicationDataList extends TrioObject implements ITrioObjectList
{
	public LocalApplicationDataList(EmptyObject empty)
	{
		super(empty);
	}

	public LocalApplicationDataList()
	{
		super("localApplicationDataList");
	}

	protected LocalApplicationDataList(String wireName)
	{
		super(wireName);
	}

	public static LocalApplicationDataList create()
	{
		return new LocalApplicationDataList();
	}
}
