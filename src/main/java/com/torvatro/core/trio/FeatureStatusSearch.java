package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "featureStatusSearch": asks the service for the featureStatus objects matching its fields.
 */
public class FeatureStatusSearch extends TrioObject
{
	public FeatureStatusSearch(EmptyObject empty)
	{
		super(empty);
	}

	public FeatureStatusSearch()
	{
		super("featureStatusSearch");
	}

	protected FeatureStatusSearch(String wireName)
	{
		super(wireName);
	}

	public static FeatureStatusSearch create(Id bodyId, StreamingDeviceType deviceType)
	{
		FeatureStatusSearch search = new FeatureStatusSearch();
		search.setField(80, bodyId);
		search.setField(67, deviceType);
		return search;
	}
}
