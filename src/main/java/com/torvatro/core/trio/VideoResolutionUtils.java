package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum VideoResolution: number by enum index, number by wire name, wire name by number.
 */
public final class VideoResolutionUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(VideoResolution.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(VideoResolution.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(VideoResolution.class);

	private VideoResolutionUtils()
	{
	}
}
