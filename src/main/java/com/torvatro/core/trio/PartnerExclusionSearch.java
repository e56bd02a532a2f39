package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "partnerExclusionSearch": asks the service for the partnerExclusion objects matching its fields.
 */
public class PartnerExclusionSearch extends TrioObject
{
	public PartnerExclusionSearch(EmptyObject empty)
	{
		super(empty);
	}

	public PartnerExclusionSearch()
	{
		super("partnerExclusionSearch");
	}

	protected PartnerExclusionSearch(String wireName)
	{
		super(wireName);
	}

	public static PartnerExclusionSearch create(Id bodyId)
	{
		PartnerExclusionSearch request = new PartnerExclusionSearch();
		request.setField(80, bodyId);
		return request;
	}
}
