/*
 * Object type "deviceClearNotification"; the constructors and create() set nothing beyond the wire
 * name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "deviceClearNotification".
 */
public class DeviceClearNotification extends TrioObject
{
	/**
	 * Passes the EmptyObject marker on to TrioObject.
	 */
	public DeviceClearNotification(EmptyObject empty)
	{
		super(empty);
	}

	public DeviceClearNotification()
	{
		super("deviceClearNotification");
	}

	protected DeviceClearNotification(String wireName)
	{
		super(wireName);
	}

	public static DeviceClearNotification create()
	{
		return new DeviceClearNotification();
	}
}
