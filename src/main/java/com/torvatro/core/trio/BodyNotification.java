/*
 * Object type "bodyNotification"; construction only fixes the wire name and leaves every field
 * unset.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "bodyNotification".
 */
public class BodyNotification extends TrioObject
{
	public BodyNotification(EmptyObject empty)
	{
		super(empty);
	}

	public BodyNotification()
	{
		super("bodyNotification");
	}

	/**
	 * Used by subclasses that need another wire name.
	 */
	protected BodyNotification(String wireName)
	{
		super(wireName);
	}

	public static BodyNotification create()
	{
		return new BodyNotification();
	}
}
