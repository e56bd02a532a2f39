/*
 * Object type "channelNetworkInfo", which also serves as the base of
 * ChannelNetworkInfoDirectTuneUiDestinationId.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "channelNetworkInfo".
 */
public class ChannelNetworkInfo extends TrioObject
{
	public ChannelNetworkInfo(EmptyObject empty)
	{
		super(empty);
	}

	public ChannelNetworkInfo()
	{
		super("channelNetworkInfo");
	}

	/**
	 * That subtype calls this with its own wire name, so its instances are not named
	 * "channelNetworkInfo".
	 */
	protected ChannelNetworkInfo(String wireName)
	{
		super(wireName);
	}

	public static ChannelNetworkInfo create()
	{
		return new ChannelNetworkInfo();
	}
}
