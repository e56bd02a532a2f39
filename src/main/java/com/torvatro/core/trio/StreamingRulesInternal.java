/*
 * Models the Trio type "streamingRulesInternal"; its three constructors differ only in what they
 * pass to TrioObject, and create returns an empty instance.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "streamingRulesInternal".
 */
public class StreamingRulesInternal extends TrioObject
{
	public StreamingRulesInternal(EmptyObject empty)
	{
		super(empty);
	}

	public StreamingRulesInternal()
	{
		super("streamingRulesInternal");
	}

	protected StreamingRulesInternal(String wireName)
	{
		super(wireName);
	}

	public static StreamingRulesInternal create()
	{
		return new StreamingRulesInternal();
	}
}
