/*
 * Request type "deviceBindingRemove"; create() builds it with no fields set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "deviceBindingRemove": removes deviceBinding.
 */
public class DeviceBindingRemove extends TrioObject
{
	public DeviceBindingRemove(EmptyObject empty)
	{
		super(empty);
	}

	public DeviceBindingRemove()
	{
		super("deviceBindingRemove");
	}

	/**
	 * For subclasses that pass a different wire name.
	 */
	protected DeviceBindingRemove(String wireName)
	{
		super(wireName);
	}

	public static DeviceBindingRemove create()
	{
		return new DeviceBindingRemove();
	}
}
