/*
 * Channel number stored as a major part in field 150 and an optional minor part in field 151. It
 * is built by a constructor, by create() or by parsing text, and the getters read a missing minor
 * as 0.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "channelNumber".
 */
public class ChannelNumber extends TrioObject
{
	public ChannelNumber(EmptyObject empty)
	{
		super(empty);
	}

	public ChannelNumber()
	{
		super("channelNumber");
	}

	protected ChannelNumber(String wireName)
	{
		super(wireName);
	}

	/** A channel number "major" or, with a minor (null for none), "major-minor". */
	public ChannelNumber(int major, Integer minor)
	{
		// this() sets the wire name "channelNumber" before any field is stored.
		this();
		setField(150, Integer.valueOf(major));
		if (minor != null)
			setField(151, minor);
	}

	public static ChannelNumber create(int major, int minor)
	{
		ChannelNumber number = new ChannelNumber();
		number.setField(150, Integer.valueOf(major));
		number.setField(151, Integer.valueOf(minor));
		return number;
	}

	/** Parses "7", "7-1" or "7.1"; throws IllegalArgumentException for anything else. */
	public static ChannelNumber parse(String text)
	{
		// Splitting on '-' or '.' drops trailing empty pieces, so "7-" parses as plain 7, and "-"
		// yields no pieces and is rejected below.
		String[] parts = text.trim().split("[-.]");
		if (parts.length < 1 || parts.length > 2)
			throw new IllegalArgumentException("bad channel number: " + text);
		// A non-numeric part, as in "" or "a-1", throws NumberFormatException, which is itself an
		// IllegalArgumentException.
		int major = Integer.parseInt(parts[0].trim());
		Integer minor = parts.length > 1 ? Integer.valueOf(Integer.parseInt(parts[1].trim())) : null;
		return new ChannelNumber(major, minor);
	}

	public int get_major()
	{
		return haxe.lang.Runtime.toInt(getField(150));
	}

	public int get_minor()
	{
		return hasField(151) ? haxe.lang.Runtime.toInt(getField(151)) : 0;
	}

	public boolean isEqual(ChannelNumber other)
	{
		// Because get_minor maps an absent minor to 0, "7" and "7-0" compare equal.
		return other != null && get_major() == other.get_major() && get_minor() == other.get_minor();
	}
}
