package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum TrickplayRestrictionType: number by enum index, number by wire name, wire name by number.
 */
public final class TrickplayRestrictionTypeUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(TrickplayRestrictionType.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(TrickplayRestrictionType.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(TrickplayRestrictionType.class);

	private TrickplayRestrictionTypeUtils()
	{
	}
}
