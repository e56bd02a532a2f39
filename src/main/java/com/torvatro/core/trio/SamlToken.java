/*
 * Models the Trio type "samlToken"; each constructor just forwards to TrioObject and create sets
 * no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "samlToken".
 */
public class SamlToken extends TrioObject
{
	public SamlToken(EmptyObject empty)
	{
		super(empty);
	}

	public SamlToken()
	{
		super("samlToken");
	}

	protected SamlToken(String wireName)
	{
		super(wireName);
	}

	public static SamlToken create()
	{
		return new SamlToken();
	}
}
