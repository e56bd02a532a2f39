package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "endUserMessageSearch": asks the service for the endUserMessage objects matching its fields.
 */
public class EndUserMessageSearch extends TrioObject
{
	public EndUserMessageSearch(EmptyObject empty)
	{
		super(empty);
	}

	public EndUserMessageSearch()
	{
		super("endUserMessageSearch");
	}

	protected EndUserMessageSearch(String wireName)
	{
		super(wireName);
	}

	public static EndUserMessageSearch create()
	{
		return new EndUserMessageSearch();
	}
}
