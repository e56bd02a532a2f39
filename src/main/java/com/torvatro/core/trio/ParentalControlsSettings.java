/*
 * Models the Trio wire type "parentalControlsSettings"; decoding creates it through the public
 * no-argument constructor, and create returns the same empty object with no fields set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "parentalControlsSettings".
 */
public class ParentalControlsSettings extends TrioObject
{
	public ParentalControlsSettings(EmptyObject empty)
	{
		super(empty);
	}

	public ParentalControlsSettings()
	{
		super("parentalControlsSettings");
	}

	protected ParentalControlsSettings(String wireName)
	{
		super(wireName);
	}

	public static ParentalControlsSettings create()
	{
		return new ParentalControlsSettings();
	}
}
