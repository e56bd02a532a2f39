/*
 * Subtype of DirectTuneAssociation with the wire name "directTuneChannelAssociation" and no fields
 * of its own.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "directTuneChannelAssociation".
 */
public class DirectTuneChannelAssociation extends DirectTuneAssociation
{
	public DirectTuneChannelAssociation(EmptyObject empty)
	{
		super(empty);
	}

	public DirectTuneChannelAssociation()
	{
		// Goes through the parent's protected String constructor so the subtype keeps its own name
		// rather than "directTuneAssociation".
		super("directTuneChannelAssociation");
	}

	protected DirectTuneChannelAssociation(String wireName)
	{
		super(wireName);
	}

	public static DirectTuneChannelAssociation create()
	{
		return new DirectTuneChannelAssociation();
	}
}
