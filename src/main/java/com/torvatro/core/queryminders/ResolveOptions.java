package com.torvatro.core.queryminders;

import haxe.lang.HxObject;

/**
 * How an id-resolve minder fetches items: how many ids go into one items query.
 */
public class ResolveOptions extends HxObject
{
	public int batchSize;

	public ResolveOptions(Object batchSize)
	{
		this.batchSize = batchSize == null ? 25 : haxe.lang.Runtime.toInt(batchSize);
	}
}
