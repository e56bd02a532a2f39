/*
 * Trio object ipLinearConfiguration; create() returns an instance tagged with that wire name and
 * sets no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "ipLinearConfiguration".
 */
public class IpLinearConfiguration extends TrioObject
{
	public IpLinearConfiguration(EmptyObject empty)
	{
		super(empty);
	}

	public IpLinearConfiguration()
	{
		super("ipLinearConfiguration");
	}

	protected IpLinearConfiguration(String wireName)
	{
		super(wireName);
	}

	public static IpLinearConfiguration create()
	{
		return new IpLinearConfiguration();
	}
}
