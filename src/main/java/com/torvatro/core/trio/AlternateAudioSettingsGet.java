/*
 * Builds the alternateAudioSettingsGet request, handing that wire name to TrioObject unless a
 * subclass passes another.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "alternateAudioSettingsGet": fetches alternateAudioSettings.
 */
public class AlternateAudioSettingsGet extends TrioObject
{
	public AlternateAudioSettingsGet(EmptyObject empty)
	{
		super(empty);
	}

	public AlternateAudioSettingsGet()
	{
		super("alternateAudioSettingsGet");
	}

	protected AlternateAudioSettingsGet(String wireName)
	{
		super(wireName);
	}

	/**
	 * Calls the no-argument constructor, so the result always carries the wire name
	 * alternateAudioSettingsGet.
	 */
	public static AlternateAudioSettingsGet create()
	{
		return new AlternateAudioSettingsGet();
	}
}
