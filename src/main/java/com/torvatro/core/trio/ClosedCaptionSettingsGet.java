/*
 * Request type "closedCaptionSettingsGet" whose create() returns it with no fields filled.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "closedCaptionSettingsGet": fetches closedCaptionSettings.
 */
public class ClosedCaptionSettingsGet extends TrioObject
{
	/**
	 * Hands the EmptyObject marker to TrioObject; unlike the no-argument constructor, it passes no
	 * wire name.
	 */
	public ClosedCaptionSettingsGet(EmptyObject empty)
	{
		super(empty);
	}

	public ClosedCaptionSettingsGet()
	{
		super("closedCaptionSettingsGet");
	}

	protected ClosedCaptionSettingsGet(String wireName)
	{
		super(wireName);
	}

	public static ClosedCaptionSettingsGet create()
	{
		return new ClosedCaptionSettingsGet();
	}
}
