package com.torvatro.core.trio.mindrpc;

import haxe.lang.Function;

/**
 * Turns a request type name removed at run time from the drop list into the compared form
 * (trimmed, lower case).
 */
public class PlaybackModelListenerImpl extends Function
{
	public static PlaybackModelListenerImpl instance;

	public PlaybackModelListenerImpl()
	{
		super(1, 0);
	}

	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
	{
		Object value = __fn_dyn1 == null ? (Object) Double.valueOf(__fn_float1) : __fn_dyn1;
		return String.valueOf(value).trim().toLowerCase();
	}
}
