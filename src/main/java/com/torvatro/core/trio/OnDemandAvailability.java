/*
 * Typed Java class for the Trio wire type "onDemandAvailability"; TrioJson.instantiate reaches it
 * by capitalising that name and calling the public no-argument constructor.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "onDemandAvailability".
 */
public class OnDemandAvailability extends TrioObject
{
	public OnDemandAvailability(EmptyObject empty)
	{
		super(empty);
	}

	public OnDemandAvailability()
	{
		super("onDemandAvailability");
	}

	protected OnDemandAvailability(String wireName)
	{
		super(wireName);
	}

	public static OnDemandAvailability create()
	{
		return new OnDemandAvailability();
	}
}
