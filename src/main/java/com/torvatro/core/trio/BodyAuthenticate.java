package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "bodyAuthenticate".
 */
public class BodyAuthenticate extends TrioObject
{
	public BodyAuthenticate(EmptyObject empty)
	{
		super(empty);
	}

	public BodyAuthenticate()
	{
		super("bodyAuthenticate");
	}

	protected BodyAuthenticate(String wireName)
	{
		super(wireName);
	}

	public static BodyAuthenticate create()
	{
		return new BodyAuthenticate();
	}
}
