/*
 * Object type named "directTuneApplication" on the wire, created with no fields set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "directTuneApplication".
 */
public class DirectTuneApplication extends TrioObject
{
	/**
	 * Forwards the EmptyObject marker to TrioObject.
	 */
	public DirectTuneApplication(EmptyObject empty)
	{
		super(empty);
	}

	public DirectTuneApplication()
	{
		super("directTuneApplication");
	}

	protected DirectTuneApplication(String wireName)
	{
		super(wireName);
	}

	public static DirectTuneApplication create()
	{
		return new DirectTuneApplication();
	}
}
