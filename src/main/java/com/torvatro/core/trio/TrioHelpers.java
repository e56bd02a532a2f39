package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.root.Array;

/**
 * Conversions between Trio enum values, their wire numbers and their wire names, plus JSON
 * string escaping. Each enum E has an EUtils class with three tables: gNumbers (wire number by
 * enum index), gNameToNumber (wire name to number) and gNumberToName (number to wire name).
 */
public final class TrioHelpers
{
	private TrioHelpers()
	{
	}

	public static int enumNumberFromName(String name, StringMap<Object> nameToNumber, String errorMessage)
	{
		if (name == null || !nameToNumber.exists(name))
			throw new IllegalArgumentException(errorMessage + name);
		return haxe.lang.Runtime.toInt(nameToNumber.get(name));
	}

	public static int enumIndexFromNumber(int number, Array<Object> numbers, String errorMessage)
	{
		for (int i = 0; i < numbers.length; i++)
			if (haxe.lang.Runtime.toInt(numbers.__get(i)) == number)
				return i;
		throw new IllegalArgumentException(errorMessage + number);
	}

	public static int enumNumberFromIndex(int index, Array<Object> numbers)
	{
		return haxe.lang.Runtime.toInt(numbers.__get(index));
	}

	public static String enumNameFromNumber(int number, IntMap<Object> numberToName)
	{
		return haxe.lang.Runtime.toString(numberToName.get(number));
	}

	/** The wire name of an enum value: its constant name in lowerCamel (IP_STREAM is "ipStream"). */
	public static String enumWireName(Enum<?> value)
	{
		return wireName(value.name());
	}

	public static String wireName(String constant)
	{
		StringBuilder sb = new StringBuilder();
		boolean upper = false;
		for (char c : constant.toCharArray())
		{
			if (c == '_')
			{
				upper = true;
				continue;
			}
			sb.append(upper ? Character.toUpperCase(c) : Character.toLowerCase(c));
			upper = false;
		}
		return sb.toString();
	}

	/** The enum constant of com.torvatro.core.trio.&lt;enumName&gt; with that wire name, or null. */
	public static Object enumFromWireName(String enumName, String wire)
	{
		try
		{
			Class<?> c = Class.forName(TrioJson.PACKAGE + enumName);
			Object[] constants = c.getEnumConstants();
			if (constants == null)
				return null;
			for (Object constant : constants)
			{
				String name = ((Enum<?>) constant).name();
				if (wireName(name).equals(wire) || name.equalsIgnoreCase(wire))
					return constant;
			}
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
		return null;
	}

	/** Builds the three tables of an enum's Utils class; wire numbers are index + 1. */
	public static Array<Object> numbersOf(Class<? extends Enum<?>> c)
	{
		Array<Object> out = new Array<Object>(new Object[]{});
		for (int i = 0; i < c.getEnumConstants().length; i++)
			out.push(i + 1);
		return out;
	}

	public static StringMap<Object> nameToNumberOf(Class<? extends Enum<?>> c)
	{
		StringMap<Object> out = new StringMap<Object>();
		Enum<?>[] constants = c.getEnumConstants();
		for (int i = 0; i < constants.length; i++)
			out.set(enumWireName(constants[i]), i + 1);
		return out;
	}

	public static IntMap<Object> numberToNameOf(Class<? extends Enum<?>> c)
	{
		IntMap<Object> out = new IntMap<Object>();
		Enum<?>[] constants = c.getEnumConstants();
		for (int i = 0; i < constants.length; i++)
			out.set(i + 1, enumWireName(constants[i]));
		return out;
	}

	/** Escapes a string for use inside a JSON string literal (without the quotes). */
	public static String jsonEscapeString(String value)
	{
		if (value == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray())
		{
			switch (c)
			{
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20)
						sb.append(String.format("\\u%04x", (int) c));
					else
						sb.append(c);
			}
		}
		return sb.toString();
	}
}
