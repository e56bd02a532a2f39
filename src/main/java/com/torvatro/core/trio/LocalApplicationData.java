/*
 * Trio object localApplicationData; create fills it from an application name, a Dict payload and a
 * key.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "localApplicationData".
 */
public class LocalApplicationData extends TrioObject
{
	public LocalApplicationData(EmptyObject empty)
	{
		super(empty);
	}

	public LocalApplicationData()
	{
		super("localApplicationData");
	}

	protected LocalApplicationData(String wireName)
	{
		super(wireName);
	}

	public static LocalApplicationData create(String applicationName, Dict payload, String key)
	{
		LocalApplicationData data = new LocalApplicationData();
		// Name goes to field 19, payload to 1069 and key to 403; none of them is checked for null.
		data.setField(19, applicationName);
		data.setField(1069, payload);
		data.setField(403, key);
		return data;
	}
}
