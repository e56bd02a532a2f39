/*
 * Builds the Trio request endUserMessageRemove; the EmptyObject constructor hands its argument to
 * TrioObject, and the other paths pass a wire name instead.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "endUserMessageRemove": removes endUserMessage.
 */
public class EndUserMessageRemove extends TrioObject
{
	public EndUserMessageRemove(EmptyObject empty)
	{
		super(empty);
	}

	public EndUserMessageRemove()
	{
		super("endUserMessageRemove");
	}

	protected EndUserMessageRemove(String wireName)
	{
		super(wireName);
	}

	public static EndUserMessageRemove create()
	{
		return new EndUserMessageRemove();
	}
}
