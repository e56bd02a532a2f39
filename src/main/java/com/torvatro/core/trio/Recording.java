/*
 * Models the Trio type "recording" and takes on IContentFields and ICollectionFields; create
 * returns an empty instance with no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "recording".
 */
public class Recording extends TrioObject implements IContentFields, ICollectionFields
{
	public Recording(EmptyObject empty)
	{
		super(empty);
	}

	public Recording()
	{
		super("recording");
	}

	protected Recording(String wireName)
	{
		super(wireName);
	}

	public static Recording create()
	{
		return new Recording();
	}
}
