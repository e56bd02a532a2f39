package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum SettingGroup: number by enum index, number by wire name, wire name by number.
 */
public final class SettingGroupUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(SettingGroup.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(SettingGroup.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(SettingGroup.class);

	private SettingGroupUtils()
	{
	}
}
