/*
 * Trio request mindCurrentTimeGet; create() builds it with no fields, and the request is
 * identified only by its wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "mindCurrentTimeGet": fetches mindCurrentTime.
 */
public class MindCurrentTimeGet extends TrioObject
{
	public MindCurrentTimeGet(EmptyObject empty)
	{
		super(empty);
	}

	public MindCurrentTimeGet()
	{
		super("mindCurrentTimeGet");
	}

	protected MindCurrentTimeGet(String wireName)
	{
		super(wireName);
	}

	public static MindCurrentTimeGet create()
	{
		return new MindCurrentTimeGet();
	}
}
