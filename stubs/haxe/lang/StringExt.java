// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

/**
 * Haxe String methods that have no direct Java counterpart (optional arguments arrive as
 * Object, null when absent; positions follow Haxe's rules for negative and large values).
 */
public final class StringExt
{
	private StringExt()
	{
	}

	public static int indexOf(String me, String str, Object startIndex)
	{
		int start = startIndex == null ? 0 : Runtime.toInt(startIndex);
		if (start < 0)
		{
			start += me.length();
			if (start < 0)
			{
				start = 0;
			}
		}
		return me.indexOf(str, start);
	}

	public static int lastIndexOf(String me, String str, Object startIndex)
	{
		int start = startIndex == null ? me.length() : Runtime.toInt(startIndex);
		if (start < 0)
		{
			return -1;
		}
		return me.lastIndexOf(str, start);
	}

	public static Array<String> split(String me, String delimiter)
	{
		Array<String> out = new Array<String>();
		if (delimiter.isEmpty())
		{
			for (int i = 0; i < me.length(); i++)
			{
				out.push(me.substring(i, i + 1));
			}
			return out;
		}
		int pos = 0;
		while (true)
		{
			int next = me.indexOf(delimiter, pos);
			if (next < 0)
			{
				out.push(me.substring(pos));
				return out;
			}
			out.push(me.substring(pos, next));
			pos = next + delimiter.length();
		}
	}

	/** Haxe substr: pos may count from the end when negative; len null means to the end. */
	public static String substr(String me, int pos, Object len)
	{
		int meLen = me.length();
		int l = len == null ? meLen : Runtime.toInt(len);
		if (pos < 0)
		{
			pos += meLen;
			if (pos < 0)
			{
				pos = 0;
			}
		}
		else if (pos > meLen)
		{
			return "";
		}
		if (l < 0)
		{
			l += meLen - pos;
			if (l < 0)
			{
				return "";
			}
		}
		int end = pos + l;
		if (end > meLen || end < 0)
		{
			end = meLen;
		}
		return me.substring(pos, end);
	}

	/** Haxe substring: negative ends are 0, reversed ends are swapped, end null means length. */
	public static String substring(String me, int startIndex, Object endIndex)
	{
		int meLen = me.length();
		int end = endIndex == null ? meLen : Runtime.toInt(endIndex);
		if (startIndex < 0)
		{
			startIndex = 0;
		}
		if (end < 0)
		{
			end = 0;
		}
		if (startIndex > meLen)
		{
			startIndex = meLen;
		}
		if (end > meLen)
		{
			end = meLen;
		}
		if (startIndex > end)
		{
			int t = startIndex;
			startIndex = end;
			end = t;
		}
		return me.substring(startIndex, end);
	}
}
