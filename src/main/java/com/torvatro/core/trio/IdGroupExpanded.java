/*
 * Trio object idGroupExpanded; create() builds it under that wire name and sets no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "idGroupExpanded".
 */
public class IdGroupExpanded extends TrioObject
{
	public IdGroupExpanded(EmptyObject empty)
	{
		super(empty);
	}

	public IdGroupExpanded()
	{
		super("idGroupExpanded");
	}

	protected IdGroupExpanded(String wireName)
	{
		super(wireName);
	}

	public static IdGroupExpanded create()
	{
		return new IdGroupExpanded();
	}
}
