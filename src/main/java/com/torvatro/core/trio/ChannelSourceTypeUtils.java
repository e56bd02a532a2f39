package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum ChannelSourceType: number by enum index, number by wire name, wire name by number.
 */
public final class ChannelSourceTypeUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(ChannelSourceType.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(ChannelSourceType.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(ChannelSourceType.class);

	private ChannelSourceTypeUtils()
	{
	}
}
