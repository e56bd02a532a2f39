/*
 * Subtype of ChannelNetworkInfo carrying the wire name
 * "channelNetworkInfoDirectTuneUiDestinationId"; it adds no fields of its own.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "channelNetworkInfoDirectTuneUiDestinationId".
 */
public class ChannelNetworkInfoDirectTuneUiDestinationId extends ChannelNetworkInfo
{
	public ChannelNetworkInfoDirectTuneUiDestinationId(EmptyObject empty)
	{
		super(empty);
	}

	public ChannelNetworkInfoDirectTuneUiDestinationId()
	{
		// Reaches TrioObject through ChannelNetworkInfo's protected String constructor; calling
		// the parent's no-argument constructor instead would tag instances "channelNetworkInfo".
		super("channelNetworkInfoDirectTuneUiDestinationId");
	}

	protected ChannelNetworkInfoDirectTuneUiDestinationId(String wireName)
	{
		super(wireName);
	}

	public static ChannelNetworkInfoDirectTuneUiDestinationId create()
	{
		return new ChannelNetworkInfoDirectTuneUiDestinationId();
	}
}
