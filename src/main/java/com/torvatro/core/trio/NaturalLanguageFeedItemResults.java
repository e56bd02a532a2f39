/*
 * Trio object naturalLanguageFeedItemResults, a FeedItemResults subclass; its default constructor
 * passes this wire name to the protected FeedItemResults constructor instead of feedItemResults.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "naturalLanguageFeedItemResults".
 */
public class NaturalLanguageFeedItemResults extends FeedItemResults
{
	public NaturalLanguageFeedItemResults(EmptyObject empty)
	{
		super(empty);
	}

	public NaturalLanguageFeedItemResults()
	{
		super("naturalLanguageFeedItemResults");
	}

	protected NaturalLanguageFeedItemResults(String wireName)
	{
		super(wireName);
	}

	public static NaturalLanguageFeedItemResults create()
	{
		return new NaturalLanguageFeedItemResults();
	}
}
