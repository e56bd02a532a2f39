/*
 * Builds the alternateAudioSettings Trio object, handing that wire name to TrioObject unless a
 * subclass passes its own.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "alternateAudioSettings".
 */
public class AlternateAudioSettings extends TrioObject
{
	/**
	 * Takes TrioObject's EmptyObject path and sets no wire name here.
	 */
	public AlternateAudioSettings(EmptyObject empty)
	{
		super(empty);
	}

	public AlternateAudioSettings()
	{
		super("alternateAudioSettings");
	}

	protected AlternateAudioSettings(String wireName)
	{
		super(wireName);
	}

	public static AlternateAudioSettings create()
	{
		return new AlternateAudioSettings();
	}
}
