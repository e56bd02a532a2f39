package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum UiLaunchPoint: number by enum index, number by wire name, wire name by number.
 */
public final class UiLaunchPointUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(UiLaunchPoint.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(UiLaunchPoint.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(UiLaunchPoint.class);

	private UiLaunchPointUtils()
	{
	}
}
