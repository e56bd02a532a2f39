/*
 * Policy object "callbackPolicy" that create() builds from an interval and a search type.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "callbackPolicy".
 */
public class CallbackPolicy extends TrioObject
{
	public CallbackPolicy(EmptyObject empty)
	{
		super(empty);
	}

	public CallbackPolicy()
	{
		super("callbackPolicy");
	}

	protected CallbackPolicy(String wireName)
	{
		super(wireName);
	}

	public static CallbackPolicy create(int interval, String searchType)
	{
		CallbackPolicy policy = new CallbackPolicy();
		// The interval is boxed into field 908 and the search type goes into field 912; for
		// example, create(60, type) stores Integer 60 under 908.
		policy.setField(908, Integer.valueOf(interval));
		policy.setField(912, searchType);
		return policy;
	}
}
