/*
 * Object type "directTuneAppParameter"; create() returns a new instance with no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "directTuneAppParameter".
 */
public class DirectTuneAppParameter extends TrioObject
{
	public DirectTuneAppParameter(EmptyObject empty)
	{
		super(empty);
	}

	public DirectTuneAppParameter()
	{
		super("directTuneAppParameter");
	}

	/**
	 * Lets subclasses supply their own wire name.
	 */
	protected DirectTuneAppParameter(String wireName)
	{
		super(wireName);
	}

	public static DirectTuneAppParameter create()
	{
		return new DirectTuneAppParameter();
	}
}
