package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "eamEvent": an emergency alert message: its id (eamId), text, content type (contentAvType, an EamContentAvType name) and media address (url).
 */
public class EamEvent extends TrioObject
{
	public EamEvent(EmptyObject empty)
	{
		super(empty);
	}

	public EamEvent()
	{
		super("eamEvent");
	}

	protected EamEvent(String wireName)
	{
		super(wireName);
	}

	public static EamEvent create()
	{
		return new EamEvent();
	}
}
