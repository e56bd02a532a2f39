package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "npvrRecordingRules".
 */
public class NpvrRecordingRules extends TrioObject
{
	public NpvrRecordingRules(EmptyObject empty)
	{
		super(empty);
	}

	public NpvrRecordingRules()
	{
		super("npvrRecordingRules");
	}

	protected NpvrRecordingRules(String wireName)
	{
		super(wireName);
	}

	/** Arguments as callers pass them: capabilities (null for none), then the rule flags and limits. */
	public static NpvrRecordingRules create(haxe.root.Array<Object> restrictedCapability, boolean isRestricted, int maxRecordings, int maxDuration, int minPadding, int maxPadding)
	{
		NpvrRecordingRules rules = new NpvrRecordingRules();
		if (restrictedCapability != null)
			rules.setField(1611, restrictedCapability);
		return rules;
	}
}
