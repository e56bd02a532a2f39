/*
 * Settings object "closedCaptionSettings"; create() returns a new instance with only the wire name
 * set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "closedCaptionSettings".
 */
public class ClosedCaptionSettings extends TrioObject
{
	public ClosedCaptionSettings(EmptyObject empty)
	{
		super(empty);
	}

	public ClosedCaptionSettings()
	{
		super("closedCaptionSettings");
	}

	/**
	 * Constructor for subclasses with another wire name.
	 */
	protected ClosedCaptionSettings(String wireName)
	{
		super(wireName);
	}

	public static ClosedCaptionSettings create()
	{
		return new ClosedCaptionSettings();
	}
}
