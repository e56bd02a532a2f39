/*
 * Request type named "backdoorSettingsGet" on the wire; create() returns it with no fields set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "backdoorSettingsGet": fetches backdoorSettings.
 */
public class BackdoorSettingsGet extends TrioObject
{
	/**
	 * Passes the EmptyObject marker to TrioObject and gives no wire name here.
	 */
	public BackdoorSettingsGet(EmptyObject empty)
	{
		super(empty);
	}

	public BackdoorSettingsGet()
	{
		super("backdoorSettingsGet");
	}

	protected BackdoorSettingsGet(String wireName)
	{
		super(wireName);
	}

	public static BackdoorSettingsGet create()
	{
		return new BackdoorSettingsGet();
	}
}
