package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "offerList": a list of offer objects.
 */
public class OfferList extends TrioObject implements ITrioObjectList
{
	public OfferList(EmptyObject empty)
	{
		super(empty);
	}

	public OfferList()
	{
		super("offerList");
	}

	protected OfferList(String wireName)
	{
		super(wireName);
	}

	public static OfferList create()
	{
		return new OfferList();
	}
}
