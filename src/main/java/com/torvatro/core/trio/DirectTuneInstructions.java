/*
 * Object type "directTuneInstructions", built with no fields set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "directTuneInstructions".
 */
public class DirectTuneInstructions extends TrioObject
{
	/**
	 * Forwards the EmptyObject marker to TrioObject and names no wire type.
	 */
	public DirectTuneInstructions(EmptyObject empty)
	{
		super(empty);
	}

	public DirectTuneInstructions()
	{
		super("directTuneInstructions");
	}

	protected DirectTuneInstructions(String wireName)
	{
		super(wireName);
	}

	public static DirectTuneInstructions create()
	{
		return new DirectTuneInstructions();
	}
}
