/*
 * Trio object "uiAction"; create() and the no-argument constructor give TrioObject this wire name
 * for its descriptor.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "uiAction".
 */
public class UiAction extends TrioObject
{
	public UiAction(EmptyObject empty)
	{
		super(empty);
	}

	public UiAction()
	{
		super("uiAction");
	}

	protected UiAction(String wireName)
	{
		super(wireName);
	}

	public static UiAction create()
	{
		return new UiAction();
	}
}
