/*
 * Builds the androidAppLaunchParams Trio object, handing that wire name to TrioObject unless a
 * subclass passes its own.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "androidAppLaunchParams".
 */
public class AndroidAppLaunchParams extends TrioObject
{
	/**
	 * Takes TrioObject's EmptyObject path and sets no wire name in this class.
	 */
	public AndroidAppLaunchParams(EmptyObject empty)
	{
		super(empty);
	}

	public AndroidAppLaunchParams()
	{
		super("androidAppLaunchParams");
	}

	protected AndroidAppLaunchParams(String wireName)
	{
		super(wireName);
	}

	public static AndroidAppLaunchParams create()
	{
		return new AndroidAppLaunchParams();
	}
}
