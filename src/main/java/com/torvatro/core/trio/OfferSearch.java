package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "offerSearch": asks the service for the offer objects matching its fields.
 */
public class OfferSearch extends TrioObject implements ISearchFieldsNoAnchoring, IResolveSearchFields
{
	public OfferSearch(EmptyObject empty)
	{
		super(empty);
	}

	public OfferSearch()
	{
		super("offerSearch");
	}

	protected OfferSearch(String wireName)
	{
		super(wireName);
	}

	public static OfferSearch create()
	{
		return new OfferSearch();
	}
}
