/*
 * Models the Trio type "partnerInfo"; create is a factory equal to calling the no-argument
 * constructor, and sets no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "partnerInfo".
 */
public class PartnerInfo extends TrioObject
{
	public PartnerInfo(EmptyObject empty)
	{
		super(empty);
	}

	public PartnerInfo()
	{
		super("partnerInfo");
	}

	protected PartnerInfo(String wireName)
	{
		super(wireName);
	}

	public static PartnerInfo create()
	{
		return new PartnerInfo();
	}
}
