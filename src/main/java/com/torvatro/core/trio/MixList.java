package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "mixList": a list of mix objects.
 */
public class MixList extends TrioObject implements ITrioObjectList
{
	public MixList(EmptyObject empty)
	{
		super(empty);
	}

	public MixList()
	{
		super("mixList");
	}

	protected MixList(String wireName)
	{
		super(wireName);
	}

	public static MixList create()
	{
		return new MixList();
	}
}
