/*
 * Models the Trio type "recordingSettings"; if the class were renamed, decoding would fall back to
 * a plain TrioObject that still keeps the fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "recordingSettings".
 */
public class RecordingSettings extends TrioObject
{
	public RecordingSettings(EmptyObject empty)
	{
		super(empty);
	}

	public RecordingSettings()
	{
		super("recordingSettings");
	}

	protected RecordingSettings(String wireName)
	{
		super(wireName);
	}

	public static RecordingSettings create()
	{
		return new RecordingSettings();
	}
}
