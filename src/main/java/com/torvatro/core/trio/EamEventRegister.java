package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "eamEventRegister": registers for the emergency alerts (eamEvent) of the body's area.
 */
public class EamEventRegister extends TrioObject
{
	public EamEventRegister(EmptyObject empty)
	{
		super(empty);
	}

	public EamEventRegister()
	{
		super("eamEventRegister");
	}

	protected EamEventRegister(String wireName)
	{
		super(wireName);
	}

	public static EamEventRegister create()
	{
		return new EamEventRegister();
	}
}
