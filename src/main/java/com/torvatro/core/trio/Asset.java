/*
 * Builds the asset Trio object; create and the no-argument constructor both give TrioObject the
 * wire name asset.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "asset".
 */
public class Asset extends TrioObject
{
	public Asset(EmptyObject empty)
	{
		super(empty);
	}

	public Asset()
	{
		super("asset");
	}

	protected Asset(String wireName)
	{
		super(wireName);
	}

	public static Asset create()
	{
		return new Asset();
	}
}
