/*
 * Models the Trio response "provisioningInfoList" and marks it as an ITrioObjectList; decoding
 * reaches it through the public no-argument constructor, which passes that wire name on.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "provisioningInfoList": a list of provisioningInfo objects.
 */
public class ProvisioningInfoList extends TrioObject implements ITrioObjectList
{
	public ProvisioningInfoList(EmptyObject empty)
	{
		super(empty);
	}

	public ProvisioningInfoList()
	{
		super("provisioningInfoList");
	}

	protected ProvisioningInfoList(String wireName)
	{
		super(wireName);
	}

	public static ProvisioningInfoList create()
	{
		return new ProvisioningInfoList();
	}
}
