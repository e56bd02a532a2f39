/*
 * Models the Trio type "softClientCert"; decoding creates it through the public no-argument
 * constructor before filling in its fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "softClientCert".
 */
public class SoftClientCert extends TrioObject
{
	public SoftClientCert(EmptyObject empty)
	{
		super(empty);
	}

	public SoftClientCert()
	{
		super("softClientCert");
	}

	protected SoftClientCert(String wireName)
	{
		super(wireName);
	}

	public static SoftClientCert create()
	{
		return new SoftClientCert();
	}
}
