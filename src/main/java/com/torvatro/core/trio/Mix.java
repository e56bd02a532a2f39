/*
 * Trio object mix; create() returns a new instance tagged mix.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "mix".
 */
public class Mix extends TrioObject
{
	public Mix(EmptyObject empty)
	{
		super(empty);
	}

	public Mix()
	{
		super("mix");
	}

	protected Mix(String wireName)
	{
		super(wireName);
	}

	public static Mix create()
	{
		return new Mix();
	}
}
