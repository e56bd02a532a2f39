/*
 * Trio object idSet; create() returns a new instance tagged idSet.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "idSet".
 */
public class IdSet extends TrioObject
{
	public IdSet(EmptyObject empty)
	{
		super(empty);
	}

	public IdSet()
	{
		super("idSet");
	}

	protected IdSet(String wireName)
	{
		super(wireName);
	}

	public static IdSet create()
	{
		return new IdSet();
	}
}
