/*
 * List response "endUserMessageList", marked by ITrioObjectList; create() returns an instance with
 * only the wire name set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "endUserMessageList": a list of endUserMessage objects.
 */
public class EndUserMessageList extends TrioObject implements ITrioObjectList
{
	public EndUserMessageList(EmptyObject empty)
	{
		super(empty);
	}

	public EndUserMessageList()
	{
		super("endUserMessageList");
	}

	/**
	 * Subclass hook taking another wire name.
	 */
	protected EndUserMessageList(String wireName)
	{
		super(wireName);
	}

	public static EndUserMessageList create()
	{
		return new EndUserMessageList();
	}
}
