package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum IpVodSessionManagerType: number by enum index, number by wire name, wire name by number.
 */
public final class IpVodSessionManagerTypeUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(IpVodSessionManagerType.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(IpVodSessionManagerType.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(IpVodSessionManagerType.class);

	private IpVodSessionManagerTypeUtils()
	{
	}
}
