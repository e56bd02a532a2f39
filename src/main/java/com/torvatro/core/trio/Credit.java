/*
 * Object type with the wire name "credit"; create() only calls the no-argument constructor.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "credit".
 */
public class Credit extends TrioObject
{
	public Credit(EmptyObject empty)
	{
		super(empty);
	}

	public Credit()
	{
		super("credit");
	}

	protected Credit(String wireName)
	{
		super(wireName);
	}

	public static Credit create()
	{
		return new Credit();
	}
}
