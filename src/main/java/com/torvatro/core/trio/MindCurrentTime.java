/*
 * Trio object mindCurrentTime; create() returns an instance tagged with that wire name and sets no
 * fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "mindCurrentTime".
 */
public class MindCurrentTime extends TrioObject
{
	public MindCurrentTime(EmptyObject empty)
	{
		super(empty);
	}

	public MindCurrentTime()
	{
		super("mindCurrentTime");
	}

	protected MindCurrentTime(String wireName)
	{
		super(wireName);
	}

	public static MindCurrentTime create()
	{
		return new MindCurrentTime();
	}
}
