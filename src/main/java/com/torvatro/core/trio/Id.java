package com.torvatro.core.trio;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

/**
 * A Trio object id, written on the wire as a string such as "id:of.12345" (namespace, kind
 * and number). Two ids are equal when their strings are.
 */
public class Id extends HxObject
{
	public String mValue;

	public Id(EmptyObject empty)
	{
	}

	public Id(String value)
	{
		this.mValue = value;
	}

	public static Id create(String value)
	{
		return new Id(value);
	}

	public static Id fromInt64(long value)
	{
		return new Id(Long.toString(value));
	}

	public static Id fromInt(int value)
	{
		return new Id(Integer.toString(value));
	}

	/** The number at the end of the id ("id:of.123" gives 123), or -1 when there is none. */
	public long toInt64()
	{
		if (mValue == null)
			return -1;
		int start = mValue.length();
		while (start > 0 && Character.isDigit(mValue.charAt(start - 1)))
			start--;
		if (start == mValue.length())
			return -1;
		try
		{
			return Long.parseLong(mValue.substring(start));
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	public boolean isEqual(Id other)
	{
		return other != null && (mValue == null ? other.mValue == null : mValue.equals(other.mValue));
	}

	public int length()
	{
		return mValue == null ? 0 : mValue.length();
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Id && isEqual((Id) other);
	}

	@Override
	public int hashCode()
	{
		return mValue == null ? 0 : mValue.hashCode();
	}

	@Override
	public String toString()
	{
		return mValue;
	}
}
