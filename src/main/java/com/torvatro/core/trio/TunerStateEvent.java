/*
 * Trio object "tunerStateEvent"; create() and the no-argument constructor pass that wire name to
 * TrioObject, which sets up the descriptor and empty list fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "tunerStateEvent".
 */
public class TunerStateEvent extends TrioObject
{
	public TunerStateEvent(EmptyObject empty)
	{
		super(empty);
	}

	public TunerStateEvent()
	{
		super("tunerStateEvent");
	}

	protected TunerStateEvent(String wireName)
	{
		super(wireName);
	}

	public static TunerStateEvent create()
	{
		return new TunerStateEvent();
	}
}
