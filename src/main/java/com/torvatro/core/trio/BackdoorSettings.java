/*
 * Settings object named "backdoorSettings" whose create(boolean) sets a single flag field.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "backdoorSettings".
 */
public class BackdoorSettings extends TrioObject
{
	public BackdoorSettings(EmptyObject empty)
	{
		super(empty);
	}

	public BackdoorSettings()
	{
		super("backdoorSettings");
	}

	protected BackdoorSettings(String wireName)
	{
		super(wireName);
	}

	public static BackdoorSettings create(boolean enabled)
	{
		BackdoorSettings settings = new BackdoorSettings();
		// The flag is boxed and stored under field number 1347; for example, create(true) holds
		// Boolean.TRUE there.
		settings.setField(1347, Boolean.valueOf(enabled));
		return settings;
	}
}
