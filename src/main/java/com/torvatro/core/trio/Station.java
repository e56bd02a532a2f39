/*
 * Models the Trio type "station"; create only wraps the no-argument constructor, which passes that
 * wire name to TrioObject.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "station".
 */
public class Station extends TrioObject
{
	public Station(EmptyObject empty)
	{
		super(empty);
	}

	public Station()
	{
		super("station");
	}

	protected Station(String wireName)
	{
		super(wireName);
	}

	public static Station create()
	{
		return new Station();
	}
}
