/*
 * Trio object "uiElement"; the wire-name constructor is protected so subclasses can reuse this
 * class under another type name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "uiElement".
 */
public class UiElement extends TrioObject
{
	public UiElement(EmptyObject empty)
	{
		super(empty);
	}

	public UiElement()
	{
		super("uiElement");
	}

	protected UiElement(String wireName)
	{
		super(wireName);
	}

	public static UiElement create()
	{
		return new UiElement();
	}
}
