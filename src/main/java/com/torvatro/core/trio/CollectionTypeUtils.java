package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum CollectionType: number by enum index, number by wire name, wire name by number.
 */
public final class CollectionTypeUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(CollectionType.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(CollectionType.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(CollectionType.class);

	private CollectionTypeUtils()
	{
	}
}
