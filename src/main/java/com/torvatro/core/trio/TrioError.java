/*
 * Models the Trio "error" object; TrioJson.instantiate maps that wire name here explicitly, as
 * capitalising it would not give TrioError.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "error".
 */
public class TrioError extends TrioObject
{
	public TrioError(EmptyObject empty)
	{
		super(empty);
	}

	public TrioError()
	{
		super("error");
	}

	protected TrioError(String wireName)
	{
		super(wireName);
	}

	public static TrioError create(ErrorCode code, String text)
	{
		TrioError error = new TrioError();
		error.setField(948, code);
		error.setField(949, text);
		return error;
	}

	public ErrorCode get_code()
	{
		// The cast fails with ClassCastException if field 948 holds anything but an ErrorCode.
		return (ErrorCode) getField(948);
	}

	public String get_text()
	{
		return (String) getField(949);
	}

	public String get_debugText()
	{
		return (String) getField(1202);
	}
}
