/*
 * Trio object "videoCapabilities" with no accessors of its own; its fields go through
 * TrioObject.getField and setField by numeric id.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "videoCapabilities".
 */
public class VideoCapabilities extends TrioObject
{
	public VideoCapabilities(EmptyObject empty)
	{
		super(empty);
	}

	public VideoCapabilities()
	{
		super("videoCapabilities");
	}

	protected VideoCapabilities(String wireName)
	{
		super(wireName);
	}

	public static VideoCapabilities create()
	{
		return new VideoCapabilities();
	}
}
