/*
 * List response ipVodConfigurationList; it extends ProvisioningInfo, which receives every
 * constructor argument, and is read as a list through ITrioObjectList.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "ipVodConfigurationList": a list of ipVodConfiguration objects.
 */
public class IpVodConfigurationList extends ProvisioningInfo implements ITrioObjectList
{
	public IpVodConfigurationList(EmptyObject empty)
	{
		super(empty);
	}

	public IpVodConfigurationList()
	{
		super("ipVodConfigurationList");
	}

	protected IpVodConfigurationList(String wireName)
	{
		super(wireName);
	}

	public static IpVodConfigurationList create()
	{
		return new IpVodConfigurationList();
	}
}
