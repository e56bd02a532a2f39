/*
 * List response ipLinearConfigurationList; it extends ProvisioningInfo rather than TrioObject
 * directly, so every constructor passes through ProvisioningInfo, and ITrioObjectList adds list
 * access.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "ipLinearConfigurationList": a list of ipLinearConfiguration objects.
 */
public class IpLinearConfigurationList extends ProvisioningInfo implements ITrioObjectList
{
	public IpLinearConfigurationList(EmptyObject empty)
	{
		super(empty);
	}

	public IpLinearConfigurationList()
	{
		super("ipLinearConfigurationList");
	}

	protected IpLinearConfigurationList(String wireName)
	{
		super(wireName);
	}

	public static IpLinearConfigurationList create()
	{
		return new IpLinearConfigurationList();
	}
}
