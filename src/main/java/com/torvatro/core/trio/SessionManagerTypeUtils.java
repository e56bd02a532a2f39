package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum SessionManagerType: number by enum index, number by wire name, wire name by number.
 */
public final class SessionManagerTypeUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(SessionManagerType.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(SessionManagerType.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(SessionManagerType.class);

	private SessionManagerTypeUtils()
	{
	}
}
