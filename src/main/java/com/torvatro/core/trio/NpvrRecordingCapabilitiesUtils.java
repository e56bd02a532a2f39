package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum NpvrRecordingCapabilities: number by enum index, number by wire name, wire name by number.
 */
public final class NpvrRecordingCapabilitiesUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(NpvrRecordingCapabilities.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(NpvrRecordingCapabilities.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(NpvrRecordingCapabilities.class);

	private NpvrRecordingCapabilitiesUtils()
	{
	}
}
