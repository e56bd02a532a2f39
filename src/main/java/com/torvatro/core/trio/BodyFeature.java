/*
 * Object type "bodyFeature" whose constructors and create() set only the wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "bodyFeature".
 */
public class BodyFeature extends TrioObject
{
	public BodyFeature(EmptyObject empty)
	{
		super(empty);
	}

	public BodyFeature()
	{
		super("bodyFeature");
	}

	/**
	 * For subclasses with their own wire name.
	 */
	protected BodyFeature(String wireName)
	{
		super(wireName);
	}

	public static BodyFeature create()
	{
		return new BodyFeature();
	}
}
