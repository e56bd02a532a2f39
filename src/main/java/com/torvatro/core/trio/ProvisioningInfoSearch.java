package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "provisioningInfoSearch": asks the service for the provisioningInfo objects matching its fields.
 */
public class ProvisioningInfoSearch extends TrioObject
{
	public ProvisioningInfoSearch(EmptyObject empty)
	{
		super(empty);
	}

	public ProvisioningInfoSearch()
	{
		super("provisioningInfoSearch");
	}

	protected ProvisioningInfoSearch(String wireName)
	{
		super(wireName);
	}

	public static ProvisioningInfoSearch create(Id bodyId, StreamingDeviceType deviceType)
	{
		ProvisioningInfoSearch search = new ProvisioningInfoSearch();
		search.setField(80, bodyId);
		search.setField(67, deviceType);
		return search;
	}
}
