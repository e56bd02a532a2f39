/*
 * Models the Trio type "syncRequest"; it extends TrioObject directly, and create sets no fields on
 * the returned object.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "syncRequest".
 */
public class SyncRequest extends TrioObject
{
	public SyncRequest(EmptyObject empty)
	{
		super(empty);
	}

	public SyncRequest()
	{
		super("syncRequest");
	}

	protected SyncRequest(String wireName)
	{
		super(wireName);
	}

	public static SyncRequest create()
	{
		return new SyncRequest();
	}
}
