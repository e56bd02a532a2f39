package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum AnalogCaptionSource: number by enum index, number by wire name, wire name by number.
 */
public final class AnalogCaptionSourceUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(AnalogCaptionSource.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(AnalogCaptionSource.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(AnalogCaptionSource.class);

	private AnalogCaptionSourceUtils()
	{
	}
}
