/*
 * Models the Trio response "stationList" and marks it as an ITrioObjectList; the no-argument
 * constructor is the one decoding calls.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "stationList": a list of station objects.
 */
public class StationList extends TrioObject implements ITrioObjectList
{
	public StationList(EmptyObject empty)
	{
		super(empty);
	}

	public StationList()
	{
		super("stationList");
	}

	protected StationList(String wireName)
	{
		super(wireName);
	}

	public static StationList create()
	{
		return new StationList();
	}
}
