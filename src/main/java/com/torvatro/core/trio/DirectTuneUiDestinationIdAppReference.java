/*
 * Subtype of DirectTuneApplicationReference with the wire name
 * "directTuneUiDestinationIdAppReference"; it adds no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "directTuneUiDestinationIdAppReference".
 */
public class DirectTuneUiDestinationIdAppReference extends DirectTuneApplicationReference
{
	public DirectTuneUiDestinationIdAppReference(EmptyObject empty)
	{
		super(empty);
	}

	public DirectTuneUiDestinationIdAppReference()
	{
		// Uses the parent's protected String constructor; the parent's no-argument constructor
		// would tag it "directTuneApplicationReference".
		super("directTuneUiDestinationIdAppReference");
	}

	protected DirectTuneUiDestinationIdAppReference(String wireName)
	{
		super(wireName);
	}

	public static DirectTuneUiDestinationIdAppReference create()
	{
		return new DirectTuneUiDestinationIdAppReference();
	}
}
