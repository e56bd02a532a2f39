/*
 * List response "callbackPolicyList", flagged through ITrioObjectList; create() yields an instance
 * with only its wire name set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "callbackPolicyList": a list of callbackPolicy objects.
 */
public class CallbackPolicyList extends TrioObject implements ITrioObjectList
{
	public CallbackPolicyList(EmptyObject empty)
	{
		super(empty);
	}

	public CallbackPolicyList()
	{
		super("callbackPolicyList");
	}

	/**
	 * Subclass constructor taking its own wire name.
	 */
	protected CallbackPolicyList(String wireName)
	{
		super(wireName);
	}

	public static CallbackPolicyList create()
	{
		return new CallbackPolicyList();
	}
}
