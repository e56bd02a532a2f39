/*
 * Settings object "displaySettings"; create() returns a new instance with no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "displaySettings".
 */
public class DisplaySettings extends TrioObject
{
	public DisplaySettings(EmptyObject empty)
	{
		super(empty);
	}

	public DisplaySettings()
	{
		super("displaySettings");
	}

	/**
	 * Lets subclasses use another wire name.
	 */
	protected DisplaySettings(String wireName)
	{
		super(wireName);
	}

	public static DisplaySettings create()
	{
		return new DisplaySettings();
	}
}
