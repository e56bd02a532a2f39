/*
 * Models the Trio type "partnerBodyInfo"; the protected wire-name constructor lets a subclass
 * reuse this class under another wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "partnerBodyInfo".
 */
public class PartnerBodyInfo extends TrioObject
{
	public PartnerBodyInfo(EmptyObject empty)
	{
		super(empty);
	}

	public PartnerBodyInfo()
	{
		super("partnerBodyInfo");
	}

	protected PartnerBodyInfo(String wireName)
	{
		super(wireName);
	}

	public static PartnerBodyInfo create()
	{
		return new PartnerBodyInfo();
	}
}
