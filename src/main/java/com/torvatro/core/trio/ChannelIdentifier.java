/*
 * Object type with the wire name "channelIdentifier"; create() returns a new instance with no
 * fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "channelIdentifier".
 */
public class ChannelIdentifier extends TrioObject
{
	/**
	 * Passes the EmptyObject marker straight to TrioObject.
	 */
	public ChannelIdentifier(EmptyObject empty)
	{
		super(empty);
	}

	public ChannelIdentifier()
	{
		super("channelIdentifier");
	}

	protected ChannelIdentifier(String wireName)
	{
		super(wireName);
	}

	public static ChannelIdentifier create()
	{
		return new ChannelIdentifier();
	}
}
