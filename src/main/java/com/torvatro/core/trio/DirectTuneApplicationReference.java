/*
 * Object type "directTuneApplicationReference", and the base class of
 * DirectTuneUiDestinationIdAppReference.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "directTuneApplicationReference".
 */
public class DirectTuneApplicationReference extends TrioObject
{
	public DirectTuneApplicationReference(EmptyObject empty)
	{
		super(empty);
	}

	public DirectTuneApplicationReference()
	{
		super("directTuneApplicationReference");
	}

	/**
	 * DirectTuneUiDestinationIdAppReference calls this with its own wire name, so its instances
	 * are not labelled "directTuneApplicationReference".
	 */
	protected DirectTuneApplicationReference(String wireName)
	{
		super(wireName);
	}

	public static DirectTuneApplicationReference create()
	{
		return new DirectTuneApplicationReference();
	}
}
