/*
 * Object type "directTuneConfiguration"; create() returns a new instance with only its wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "directTuneConfiguration".
 */
public class DirectTuneConfiguration extends TrioObject
{
	public DirectTuneConfiguration(EmptyObject empty)
	{
		super(empty);
	}

	public DirectTuneConfiguration()
	{
		super("directTuneConfiguration");
	}

	/**
	 * For subclasses with another wire name.
	 */
	protected DirectTuneConfiguration(String wireName)
	{
		super(wireName);
	}

	public static DirectTuneConfiguration create()
	{
		return new DirectTuneConfiguration();
	}
}
