package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "callbackPolicySearch": asks the service for the callbackPolicy objects matching its fields.
 */
public class CallbackPolicySearch extends TrioObject
{
	public CallbackPolicySearch(EmptyObject empty)
	{
		super(empty);
	}

	public CallbackPolicySearch()
	{
		super("callbackPolicySearch");
	}

	protected CallbackPolicySearch(String wireName)
	{
		super(wireName);
	}

	public static CallbackPolicySearch create()
	{
		return new CallbackPolicySearch();
	}
}
