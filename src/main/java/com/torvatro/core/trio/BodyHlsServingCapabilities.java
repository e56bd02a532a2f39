/*
 * Object type with the wire name "bodyHlsServingCapabilities"; create() returns a new instance
 * with no fields filled.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "bodyHlsServingCapabilities".
 */
public class BodyHlsServingCapabilities extends TrioObject
{
	/**
	 * Passes the EmptyObject marker to TrioObject without naming the type.
	 */
	public BodyHlsServingCapabilities(EmptyObject empty)
	{
		super(empty);
	}

	public BodyHlsServingCapabilities()
	{
		super("bodyHlsServingCapabilities");
	}

	protected BodyHlsServingCapabilities(String wireName)
	{
		super(wireName);
	}

	public static BodyHlsServingCapabilities create()
	{
		return new BodyHlsServingCapabilities();
	}
}
