/*
 * Request type "commandEventRegister"; create() returns a new instance and sets no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "commandEventRegister": registers for commandEvent events.
 */
public class CommandEventRegister extends TrioObject
{
	/**
	 * Passes the EmptyObject marker to TrioObject without a wire name.
	 */
	public CommandEventRegister(EmptyObject empty)
	{
		super(empty);
	}

	public CommandEventRegister()
	{
		super("commandEventRegister");
	}

	protected CommandEventRegister(String wireName)
	{
		super(wireName);
	}

	public static CommandEventRegister create()
	{
		return new CommandEventRegister();
	}
}
