/*
 * Models the Trio type "streamingRestrictionsInternal"; a missing or renamed class would not fail
 * decoding, which then returns a plain TrioObject holding the same fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "streamingRestrictionsInternal".
 */
public class StreamingRestrictionsInternal extends TrioObject
{
	public StreamingRestrictionsInternal(EmptyObject empty)
	{
		super(empty);
	}

	public StreamingRestrictionsInternal()
	{
		super("streamingRestrictionsInternal");
	}

	protected StreamingRestrictionsInternal(String wireName)
	{
		super(wireName);
	}

	public static StreamingRestrictionsInternal create()
	{
		return new StreamingRestrictionsInternal();
	}
}
