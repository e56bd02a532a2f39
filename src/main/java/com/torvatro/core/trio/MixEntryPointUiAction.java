/*
 * Trio object mixEntryPointUiAction, a UiAction subclass; its constructors forward an EmptyObject
 * or the wire name to UiAction.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "mixEntryPointUiAction".
 */
public class MixEntryPointUiAction extends UiAction
{
	public MixEntryPointUiAction(EmptyObject empty)
	{
		super(empty);
	}

	public MixEntryPointUiAction()
	{
		super("mixEntryPointUiAction");
	}

	protected MixEntryPointUiAction(String wireName)
	{
		super(wireName);
	}

	public static MixEntryPointUiAction create()
	{
		return new MixEntryPointUiAction();
	}
}
