/*
 * Trio request localApplicationDataRemove; create() sets no fields, so the caller must add any
 * fields that select what to remove.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "localApplicationDataRemove": removes localApplicationData.
 */
public class LocalApplicationDataRemove extends TrioObject
{
	public LocalApplicationDataRemove(EmptyObject empty)
	{
		super(empty);
	}

	public LocalApplicationDataRemove()
	{
		super("localApplicationDataRemove");
	}

	protected LocalApplicationDataRemove(String wireName)
	{
		super(wireName);
	}

	public static LocalApplicationDataRemove create()
	{
		return new LocalApplicationDataRemove();
	}
}
