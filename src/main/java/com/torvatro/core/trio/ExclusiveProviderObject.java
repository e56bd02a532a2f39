/*
 * Trio object exclusiveProviderObject; the protected constructor lets a subclass supply its own
 * wire name, while create() always uses exclusiveProviderObject.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "exclusiveProviderObject".
 */
public class ExclusiveProviderObject extends TrioObject
{
	public ExclusiveProviderObject(EmptyObject empty)
	{
		super(empty);
	}

	public ExclusiveProviderObject()
	{
		super("exclusiveProviderObject");
	}

	protected ExclusiveProviderObject(String wireName)
	{
		super(wireName);
	}

	public static ExclusiveProviderObject create()
	{
		return new ExclusiveProviderObject();
	}
}
