/*
 * Models the Trio type "success"; create returns it with no fields, built only with the wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "success".
 */
public class Success extends TrioObject
{
	public Success(EmptyObject empty)
	{
		super(empty);
	}

	public Success()
	{
		super("success");
	}

	protected Success(String wireName)
	{
		super(wireName);
	}

	public static Success create()
	{
		return new Success();
	}
}
