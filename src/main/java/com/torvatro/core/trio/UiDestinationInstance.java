/*
 * Trio object "uiDestinationInstance"; create() is the same as the no-argument constructor.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "uiDestinationInstance".
 */
public class UiDestinationInstance extends TrioObject
{
	/**
	 * Leaves the field maps and descriptor null, so any field access throws until they are set.
	 */
	public UiDestinationInstance(EmptyObject empty)
	{
		super(empty);
	}

	public UiDestinationInstance()
	{
		super("uiDestinationInstance");
	}

	protected UiDestinationInstance(String wireName)
	{
		super(wireName);
	}

	public static UiDestinationInstance create()
	{
		return new UiDestinationInstance();
	}
}
