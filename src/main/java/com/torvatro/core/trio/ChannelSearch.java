package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "channelSearch": asks the service for the channel objects matching its fields.
 */
public class ChannelSearch extends TrioObject implements ISearchFieldsNoAnchoring, IResolveSearchFields
{
	public ChannelSearch(EmptyObject empty)
	{
		super(empty);
	}

	public ChannelSearch()
	{
		super("channelSearch");
	}

	protected ChannelSearch(String wireName)
	{
		super(wireName);
	}

	public static ChannelSearch create()
	{
		return new ChannelSearch();
	}
}
