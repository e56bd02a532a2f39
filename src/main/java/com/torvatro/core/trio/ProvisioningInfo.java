/*
 * Models the Trio type "provisioningInfo"; TrioJson decoding builds it from a JSON object whose
 * "type" member is that name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "provisioningInfo".
 */
public class ProvisioningInfo extends TrioObject
{
	public ProvisioningInfo(EmptyObject empty)
	{
		super(empty);
	}

	public ProvisioningInfo()
	{
		super("provisioningInfo");
	}

	protected ProvisioningInfo(String wireName)
	{
		super(wireName);
	}

	public static ProvisioningInfo create()
	{
		return new ProvisioningInfo();
	}
}
