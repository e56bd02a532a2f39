/*
 * Models the Trio type "provisioningInfoCallbackPolicyInstance" as a TrioObject; decoding finds
 * this class by capitalising that wire name, so renaming the class or the string breaks the match
 * and yields a plain TrioObject.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "provisioningInfoCallbackPolicyInstance".
 */
public class ProvisioningInfoCallbackPolicyInstance extends TrioObject
{
	public ProvisioningInfoCallbackPolicyInstance(EmptyObject empty)
	{
		super(empty);
	}

	public ProvisioningInfoCallbackPolicyInstance()
	{
		super("provisioningInfoCallbackPolicyInstance");
	}

	protected ProvisioningInfoCallbackPolicyInstance(String wireName)
	{
		super(wireName);
	}

	public static ProvisioningInfoCallbackPolicyInstance create()
	{
		return new ProvisioningInfoCallbackPolicyInstance();
	}
}
