package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "uiElementSearch": asks the service for the uiElement objects matching its fields.
 */
public class UiElementSearch extends TrioObject implements ISearchFieldsNoAnchoring, IResolveSearchFields
{
	public UiElementSearch(EmptyObject empty)
	{
		super(empty);
	}

	public UiElementSearch()
	{
		super("uiElementSearch");
	}

	protected UiElementSearch(String wireName)
	{
		super(wireName);
	}

	public static UiElementSearch create()
	{
		return new UiElementSearch();
	}
}
