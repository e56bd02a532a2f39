package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum DigitalCaptionSource: number by enum index, number by wire name, wire name by number.
 */
public final class DigitalCaptionSourceUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(DigitalCaptionSource.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(DigitalCaptionSource.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(DigitalCaptionSource.class);

	private DigitalCaptionSourceUtils()
	{
	}
}
