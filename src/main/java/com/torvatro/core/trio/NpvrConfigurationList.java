/*
 * List response npvrConfigurationList; it extends ProvisioningInfo, which receives every
 * constructor argument, and exposes its elements through ITrioObjectList.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "npvrConfigurationList": a list of npvrConfiguration objects.
 */
public class NpvrConfigurationList extends ProvisioningInfo implements ITrioObjectList
{
	public NpvrConfigurationList(EmptyObject empty)
	{
		super(empty);
	}

	public NpvrConfigurationList()
	{
		super("npvrConfigurationList");
	}

	protected NpvrConfigurationList(String wireName)
	{
		super(wireName);
	}

	public static NpvrConfigurationList create()
	{
		return new NpvrConfigurationList();
	}
}
