/*
 * Object type "channel"; the constructors and create() set only the wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "channel".
 */
public class Channel extends TrioObject
{
	public Channel(EmptyObject empty)
	{
		super(empty);
	}

	public Channel()
	{
		super("channel");
	}

	/**
	 * Lets subclasses supply another wire name.
	 */
	protected Channel(String wireName)
	{
		super(wireName);
	}

	public static Channel create()
	{
		return new Channel();
	}
}
