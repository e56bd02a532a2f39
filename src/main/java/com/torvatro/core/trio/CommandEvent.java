/*
 * Event object type "commandEvent"; construction only sets the wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "commandEvent".
 */
public class CommandEvent extends TrioObject
{
	public CommandEvent(EmptyObject empty)
	{
		super(empty);
	}

	public CommandEvent()
	{
		super("commandEvent");
	}

	/**
	 * Lets a subclass use its own wire name.
	 */
	protected CommandEvent(String wireName)
	{
		super(wireName);
	}

	public static CommandEvent create()
	{
		return new CommandEvent();
	}
}
