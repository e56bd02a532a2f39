package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum StreamingDeviceType: number by enum index, number by wire name, wire name by number.
 */
public final class StreamingDeviceTypeUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(StreamingDeviceType.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(StreamingDeviceType.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(StreamingDeviceType.class);

	private StreamingDeviceTypeUtils()
	{
	}
}
