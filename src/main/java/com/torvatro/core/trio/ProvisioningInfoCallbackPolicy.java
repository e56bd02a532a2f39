/*
 * Models the Trio type "provisioningInfoCallbackPolicy"; when TrioJson meets that type it
 * upper-cases the first letter, loads this class and calls its public no-argument constructor.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "provisioningInfoCallbackPolicy".
 */
public class ProvisioningInfoCallbackPolicy extends TrioObject
{
	public ProvisioningInfoCallbackPolicy(EmptyObject empty)
	{
		super(empty);
	}

	public ProvisioningInfoCallbackPolicy()
	{
		super("provisioningInfoCallbackPolicy");
	}

	protected ProvisioningInfoCallbackPolicy(String wireName)
	{
		super(wireName);
	}

	public static ProvisioningInfoCallbackPolicy create()
	{
		return new ProvisioningInfoCallbackPolicy();
	}
}
