/*
 * Trio object feedItemResults; NaturalLanguageFeedItemResults extends it and passes its own wire
 * name through the protected constructor.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "feedItemResults".
 */
public class FeedItemResults extends TrioObject
{
	public FeedItemResults(EmptyObject empty)
	{
		super(empty);
	}

	public FeedItemResults()
	{
		super("feedItemResults");
	}

	protected FeedItemResults(String wireName)
	{
		super(wireName);
	}

	public static FeedItemResults create()
	{
		return new FeedItemResults();
	}
}
