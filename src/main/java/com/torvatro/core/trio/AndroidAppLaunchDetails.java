/*
 * Builds the androidAppLaunchDetails Trio object, handing that wire name to TrioObject unless a
 * subclass passes its own.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "androidAppLaunchDetails".
 */
public class AndroidAppLaunchDetails extends TrioObject
{
	public AndroidAppLaunchDetails(EmptyObject empty)
	{
		super(empty);
	}

	public AndroidAppLaunchDetails()
	{
		super("androidAppLaunchDetails");
	}

	/**
	 * Subclasses pass their own wire name here in place of androidAppLaunchDetails.
	 */
	protected AndroidAppLaunchDetails(String wireName)
	{
		super(wireName);
	}

	public static AndroidAppLaunchDetails create()
	{
		return new AndroidAppLaunchDetails();
	}
}
