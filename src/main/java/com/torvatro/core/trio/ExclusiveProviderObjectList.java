/*
 * List response exclusiveProviderObjectList, exposed through ITrioObjectList; its constructors
 * only pass an EmptyObject or a wire name on to TrioObject, and create() sets no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "exclusiveProviderObjectList": a list of exclusiveProviderObject objects.
 */
public class ExclusiveProviderObjectList extends TrioObject implements ITrioObjectList
{
	public ExclusiveProviderObjectList(EmptyObject empty)
	{
		super(empty);
	}

	public ExclusiveProviderObjectList()
	{
		super("exclusiveProviderObjectList");
	}

	protected ExclusiveProviderObjectList(String wireName)
	{
		super(wireName);
	}

	public static ExclusiveProviderObjectList create()
	{
		return new ExclusiveProviderObjectList();
	}
}
