/*
 * Models the Trio type "serviceLocationInstruction"; decoding maps that name to this class by
 * upper-casing the first letter, so class and wire names must stay in step.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "serviceLocationInstruction".
 */
public class ServiceLocationInstruction extends TrioObject
{
	public ServiceLocationInstruction(EmptyObject empty)
	{
		super(empty);
	}

	public ServiceLocationInstruction()
	{
		super("serviceLocationInstruction");
	}

	protected ServiceLocationInstruction(String wireName)
	{
		super(wireName);
	}

	public static ServiceLocationInstruction create()
	{
		return new ServiceLocationInstruction();
	}
}
