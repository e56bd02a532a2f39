package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "partnerInfoSearch": asks the service for the partnerInfo objects matching its fields.
 */
public class PartnerInfoSearch extends TrioObject
{
	public PartnerInfoSearch(EmptyObject empty)
	{
		super(empty);
	}

	public PartnerInfoSearch()
	{
		super("partnerInfoSearch");
	}

	protected PartnerInfoSearch(String wireName)
	{
		super(wireName);
	}

	public static PartnerInfoSearch create()
	{
		return new PartnerInfoSearch();
	}
}
