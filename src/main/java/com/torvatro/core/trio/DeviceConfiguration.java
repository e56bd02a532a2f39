/*
 * Object type "deviceConfiguration", built empty apart from its wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "deviceConfiguration".
 */
public class DeviceConfiguration extends TrioObject
{
	public DeviceConfiguration(EmptyObject empty)
	{
		super(empty);
	}

	public DeviceConfiguration()
	{
		super("deviceConfiguration");
	}

	/**
	 * Subclass constructor taking another wire name.
	 */
	protected DeviceConfiguration(String wireName)
	{
		super(wireName);
	}

	public static DeviceConfiguration create()
	{
		return new DeviceConfiguration();
	}
}
