package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "multiFeatureSearch": asks the service for the multiFeature objects matching its fields.
 */
public class MultiFeatureSearch extends TrioObject
{
	public MultiFeatureSearch(EmptyObject empty)
	{
		super(empty);
	}

	public MultiFeatureSearch()
	{
		super("multiFeatureSearch");
	}

	protected MultiFeatureSearch(String wireName)
	{
		super(wireName);
	}

	public static MultiFeatureSearch create()
	{
		return new MultiFeatureSearch();
	}
}
