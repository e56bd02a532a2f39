/*
 * Object type "directTuneAssociation", the base of DirectTuneChannelAssociation.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "directTuneAssociation".
 */
public class DirectTuneAssociation extends TrioObject
{
	public DirectTuneAssociation(EmptyObject empty)
	{
		super(empty);
	}

	public DirectTuneAssociation()
	{
		super("directTuneAssociation");
	}

	/**
	 * The subtype passes its own wire name through here.
	 */
	protected DirectTuneAssociation(String wireName)
	{
		super(wireName);
	}

	public static DirectTuneAssociation create()
	{
		return new DirectTuneAssociation();
	}
}
