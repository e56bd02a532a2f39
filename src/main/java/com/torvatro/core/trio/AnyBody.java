/*
 * Builds the anyBody Trio object; create and the no-argument constructor both give TrioObject that
 * wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "anyBody".
 */
public class AnyBody extends TrioObject
{
	public AnyBody(EmptyObject empty)
	{
		super(empty);
	}

	public AnyBody()
	{
		super("anyBody");
	}

	protected AnyBody(String wireName)
	{
		super(wireName);
	}

	public static AnyBody create()
	{
		return new AnyBody();
	}
}
