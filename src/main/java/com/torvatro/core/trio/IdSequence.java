/*
 * Trio object idSequence, built by create from two boolean flags.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "idSequence".
 */
public class IdSequence extends TrioObject
{
	public IdSequence(EmptyObject empty)
	{
		super(empty);
	}

	public IdSequence()
	{
		super("idSequence");
	}

	protected IdSequence(String wireName)
	{
		super(wireName);
	}

	public static IdSequence create(boolean isBottom, boolean isTop)
	{
		IdSequence sequence = new IdSequence();
		// create(true, false) stores Boolean true under field 10 and Boolean false under field 11.
		sequence.setField(10, Boolean.valueOf(isBottom));
		sequence.setField(11, Boolean.valueOf(isTop));
		return sequence;
	}
}
