/*
 * Models the Trio type "parentalSettings" as a TrioObject; JSON decoding finds this class by its
 * capitalised wire name and uses the no-argument constructor.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "parentalSettings".
 */
public class ParentalSettings extends TrioObject
{
	public ParentalSettings(EmptyObject empty)
	{
		super(empty);
	}

	public ParentalSettings()
	{
		super("parentalSettings");
	}

	protected ParentalSettings(String wireName)
	{
		super(wireName);
	}

	public static ParentalSettings create()
	{
		return new ParentalSettings();
	}
}
