// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

import haxe.lang.Runtime;

/** Haxe's Std: printing, type tests and lenient number parsing. */
public final class Std
{
	private Std()
	{
	}

	/** Text of any value; null gives "null". */
	public static String string(Object s)
	{
		if (s == null)
		{
			return "null";
		}
		return Runtime.toString(s);
	}

	/** Whether v is of type t (a class, interface or enum; Int and Float test numbers). */
	public static boolean is(Object v, Object t)
	{
		if (v == null || t == null)
		{
			return false;
		}
		if (!(t instanceof Class))
		{
			return false;
		}
		Class<?> c = (Class<?>) t;
		if (c == Object.class)
		{
			return true;
		}
		if (c == int.class || c == Integer.class)
		{
			return v instanceof Number && Runtime.isInt(v);
		}
		if (c == double.class || c == Double.class || c == float.class || c == Float.class)
		{
			return v instanceof Number;
		}
		if (c == boolean.class || c == Boolean.class)
		{
			return v instanceof Boolean;
		}
		return c.isInstance(v);
	}

	/**
	 * Reads a leading integer (after spaces; sign; "0x" hexadecimal), ignoring what follows it.
	 * null when the text starts with no number.
	 */
	public static Object parseInt(String x)
	{
		if (x == null)
		{
			return null;
		}
		int len = x.length();
		int i = 0;
		while (i < len && Character.isWhitespace(x.charAt(i)))
		{
			i++;
		}
		boolean negative = false;
		if (i < len && (x.charAt(i) == '-' || x.charAt(i) == '+'))
		{
			negative = x.charAt(i) == '-';
			i++;
		}
		int radix = 10;
		if (i + 1 < len && x.charAt(i) == '0' && (x.charAt(i + 1) == 'x' || x.charAt(i + 1) == 'X'))
		{
			radix = 16;
			i += 2;
		}
		int start = i;
		long value = 0;
		while (i < len && Character.digit(x.charAt(i), radix) >= 0)
		{
			value = value * radix + Character.digit(x.charAt(i), radix);
			i++;
		}
		if (i == start)
		{
			return null;
		}
		return (int) (negative ? -value : value);
	}

	/** Reads a leading decimal number (with fraction and exponent); NaN when there is none. */
	public static double parseFloat(String x)
	{
		if (x == null)
		{
			return Double.NaN;
		}
		String s = x.trim();
		int len = s.length();
		int i = 0;
		if (i < len && (s.charAt(i) == '-' || s.charAt(i) == '+'))
		{
			i++;
		}
		int digits = 0;
		while (i < len && Character.isDigit(s.charAt(i)))
		{
			i++;
			digits++;
		}
		if (i < len && s.charAt(i) == '.')
		{
			i++;
			while (i < len && Character.isDigit(s.charAt(i)))
			{
				i++;
				digits++;
			}
		}
		if (digits == 0)
		{
			return Double.NaN;
		}
		int end = i;
		if (i < len && (s.charAt(i) == 'e' || s.charAt(i) == 'E'))
		{
			int j = i + 1;
			if (j < len && (s.charAt(j) == '-' || s.charAt(j) == '+'))
			{
				j++;
			}
			int expStart = j;
			while (j < len && Character.isDigit(s.charAt(j)))
			{
				j++;
			}
			if (j > expStart)
			{
				end = j;
			}
		}
		return Double.parseDouble(s.substring(0, end));
	}
}
