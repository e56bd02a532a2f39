/*
 * Trio object ipVodConfiguration; create() matches the parameterless constructor and sets no
 * fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "ipVodConfiguration".
 */
public class IpVodConfiguration extends TrioObject
{
	public IpVodConfiguration(EmptyObject empty)
	{
		super(empty);
	}

	public IpVodConfiguration()
	{
		super("ipVodConfiguration");
	}

	protected IpVodConfiguration(String wireName)
	{
		super(wireName);
	}

	public static IpVodConfiguration create()
	{
		return new IpVodConfiguration();
	}
}
