package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum DeviceStatus: number by enum index, number by wire name, wire name by number.
 */
public final class DeviceStatusUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(DeviceStatus.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(DeviceStatus.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(DeviceStatus.class);

	private DeviceStatusUtils()
	{
	}
}
