/*
 * Policy instance type "callbackSeconds", a subtype of ProvisioningInfoCallbackPolicyInstance,
 * which create() builds from a count of seconds.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "callbackSeconds".
 */
public class CallbackSeconds extends ProvisioningInfoCallbackPolicyInstance
{
	public CallbackSeconds(EmptyObject empty)
	{
		super(empty);
	}

	public CallbackSeconds()
	{
		// Goes through the parent's String constructor so this subtype carries its own wire name.
		super("callbackSeconds");
	}

	protected CallbackSeconds(String wireName)
	{
		super(wireName);
	}

	public static CallbackSeconds create(int seconds)
	{
		CallbackSeconds callbackSeconds = new CallbackSeconds();
		// The count is boxed into field 917; create(30) stores Integer 30 there.
		callbackSeconds.setField(917, Integer.valueOf(seconds));
		return callbackSeconds;
	}
}
