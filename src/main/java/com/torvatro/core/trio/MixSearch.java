package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "mixSearch": asks the service for the mix objects matching its fields.
 */
public class MixSearch extends TrioObject implements ISearchFieldsNoAnchoring, IResolveSearchFields
{
	public MixSearch(EmptyObject empty)
	{
		super(empty);
	}

	public MixSearch()
	{
		super("mixSearch");
	}

	protected MixSearch(String wireName)
	{
		super(wireName);
	}

	public static MixSearch create()
	{
		return new MixSearch();
	}
}
