package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Wire tables of the Trio enum ErrorCode: number by enum index, number by wire name, wire name by number.
 */
public final class ErrorCodeUtils
{
	public static Array<Object> gNumbers = TrioHelpers.numbersOf(ErrorCode.class);
	public static StringMap<Object> gNameToNumber = TrioHelpers.nameToNumberOf(ErrorCode.class);
	public static IntMap<Object> gNumberToName = TrioHelpers.numberToNameOf(ErrorCode.class);

	private ErrorCodeUtils()
	{
	}
}
