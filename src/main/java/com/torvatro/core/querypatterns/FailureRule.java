package com.torvatro.core.querypatterns;

import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.TrioHelpers;

import haxe.root.Array;
import haxe.root.Std;

/**
 * One debug failure rule of QUERY_RESPONSE_FAILURE_PROPERTIES, read from the comma-separated
 * fields "model,requestType[,rangeStart[,rangeStop[,errorCode[,errorText]]]]": requests of that
 * type from that model numbered rangeStart (inclusive) to rangeStop (exclusive), counted from 0,
 * are answered with an error of errorCode (wire name, e.g. internalError) and errorText.
 * rangeStart defaults to 0, rangeStop to rangeStart + 1, the code to internalError.
 */
public class FailureRule
{
	public String requetsType;
	public Object rangeStart;
	public Object rangeStop;
	public int checkCount;
	public ErrorCode errorCode;
	public String errorText;
	public boolean isDataCorrect;

	public FailureRule(Array data)
	{
		checkCount = 0;
		isDataCorrect = false;
		if (data == null || data.length < 2)
			return;
		String type = field(data, 1);
		if (type == null || type.isEmpty())
			return;
		requetsType = type.toLowerCase();
		Object start = parse(field(data, 2));
		rangeStart = start == null ? 0 : start;
		Object stop = parse(field(data, 3));
		rangeStop = stop == null ? haxe.lang.Runtime.toInt(rangeStart) + 1 : stop;
		String code = field(data, 4);
		Object parsed = code == null ? null : TrioHelpers.enumFromWireName("ErrorCode", code);
		errorCode = parsed instanceof ErrorCode ? (ErrorCode) parsed : ErrorCode.INTERNAL_ERROR;
		String text = field(data, 5);
		errorText = text == null ? "Failed by debug override" : text;
		isDataCorrect = haxe.lang.Runtime.toInt(rangeStop) > haxe.lang.Runtime.toInt(rangeStart);
	}

	private static String field(Array data, int index)
	{
		if (index >= data.length || data.__get(index) == null)
			return null;
		String value = String.valueOf(data.__get(index)).trim();
		return value.isEmpty() ? null : value;
	}

	private static Object parse(String value)
	{
		return value == null ? null : Std.parseInt(value);
	}
}
