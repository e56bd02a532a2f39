/*
 * Trio object idGroupExpandedSequence; create() and the parameterless constructor give the same
 * result, an instance tagged with that wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "idGroupExpandedSequence".
 */
public class IdGroupExpandedSequence extends TrioObject
{
	public IdGroupExpandedSequence(EmptyObject empty)
	{
		super(empty);
	}

	public IdGroupExpandedSequence()
	{
		super("idGroupExpandedSequence");
	}

	protected IdGroupExpandedSequence(String wireName)
	{
		super(wireName);
	}

	public static IdGroupExpandedSequence create()
	{
		return new IdGroupExpandedSequence();
	}
}
