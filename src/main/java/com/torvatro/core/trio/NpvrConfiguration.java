/*
 * Trio object npvrConfiguration; create() returns an instance tagged with that wire name and sets
 * no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "npvrConfiguration".
 */
public class NpvrConfiguration extends TrioObject
{
	public NpvrConfiguration(EmptyObject empty)
	{
		super(empty);
	}

	public NpvrConfiguration()
	{
		super("npvrConfiguration");
	}

	protected NpvrConfiguration(String wireName)
	{
		super(wireName);
	}

	public static NpvrConfiguration create()
	{
		return new NpvrConfiguration();
	}
}
