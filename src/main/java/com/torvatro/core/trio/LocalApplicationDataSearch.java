package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "localApplicationDataSearch": asks the service for the localApplicationData objects matching its fields.
 */
public class LocalApplicationDataSearch extends TrioObject
{
	public LocalApplicationDataSearch(EmptyObject empty)
	{
		super(empty);
	}

	public LocalApplicationDataSearch()
	{
		super("localApplicationDataSearch");
	}

	protected LocalApplicationDataSearch(String wireName)
	{
		super(wireName);
	}

	public static LocalApplicationDataSearch create()
	{
		return new LocalApplicationDataSearch();
	}
}
