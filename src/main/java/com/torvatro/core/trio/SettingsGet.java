/*
 * Builds the Trio request "settingsGet"; create adds no fields, leaving the request empty until
 * the caller sets them.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "settingsGet": fetches settings.
 */
public class SettingsGet extends TrioObject
{
	public SettingsGet(EmptyObject empty)
	{
		super(empty);
	}

	public SettingsGet()
	{
		super("settingsGet");
	}

	protected SettingsGet(String wireName)
	{
		super(wireName);
	}

	public static SettingsGet create()
	{
		return new SettingsGet();
	}
}
