package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "uiDestinationInstanceSearch": asks the service for the uiDestinationInstance objects matching its fields.
 */
public class UiDestinationInstanceSearch extends TrioObject
{
	public UiDestinationInstanceSearch(EmptyObject empty)
	{
		super(empty);
	}

	public UiDestinationInstanceSearch()
	{
		super("uiDestinationInstanceSearch");
	}

	protected UiDestinationInstanceSearch(String wireName)
	{
		super(wireName);
	}

	public static UiDestinationInstanceSearch create()
	{
		return new UiDestinationInstanceSearch();
	}
}
