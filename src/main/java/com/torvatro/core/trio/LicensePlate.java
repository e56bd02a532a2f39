/*
 * Trio object licensePlate; create() returns a new instance tagged licensePlate.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "licensePlate".
 */
public class LicensePlate extends TrioObject
{
	public LicensePlate(EmptyObject empty)
	{
		super(empty);
	}

	public LicensePlate()
	{
		super("licensePlate");
	}

	protected LicensePlate(String wireName)
	{
		super(wireName);
	}

	public static LicensePlate create()
	{
		return new LicensePlate();
	}
}
