/*
 * Trio object feedItem; ICollectionFields gives it collection id, episode guide type and partner
 * getters, each taking a default.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "feedItem".
 */
public class FeedItem extends TrioObject implements ICollectionFields
{
	public FeedItem(EmptyObject empty)
	{
		super(empty);
	}

	public FeedItem()
	{
		super("feedItem");
	}

	protected FeedItem(String wireName)
	{
		super(wireName);
	}

	public static FeedItem create()
	{
		return new FeedItem();
	}
}
