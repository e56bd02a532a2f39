/*
 * Trio object offer, with content and collection getters from IContentFields and
 * ICollectionFields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "offer".
 */
public class Offer extends TrioObject implements IContentFields, ICollectionFields
{
	public Offer(EmptyObject empty)
	{
		super(empty);
	}

	public Offer()
	{
		super("offer");
	}

	protected Offer(String wireName)
	{
		super(wireName);
	}

	public static Offer create()
	{
		return new Offer();
	}
}
