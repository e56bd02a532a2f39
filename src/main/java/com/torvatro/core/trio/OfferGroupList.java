/*
 * List response offerGroupList, read through ITrioObjectList; create() returns a new instance
 * tagged offerGroupList with no fields set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "offerGroupList": a list of offerGroup objects.
 */
public class OfferGroupList extends TrioObject implements ITrioObjectList
{
	public OfferGroupList(EmptyObject empty)
	{
		super(empty);
	}

	public OfferGroupList()
	{
		super("offerGroupList");
	}

	protected OfferGroupList(String wireName)
	{
		super(wireName);
	}

	public static OfferGroupList create()
	{
		return new OfferGroupList();
	}
}
