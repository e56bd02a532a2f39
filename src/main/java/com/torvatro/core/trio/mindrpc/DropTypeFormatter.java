package com.torvatro.core.trio.mindrpc;

import haxe.lang.Function;

/**
 * Turns a request type name added at run time to the drop list into the compared form (trimmed,
 * lower case).
 */
public class DropTypeFormatter extends Function
{
	public static DropTypeFormatter instance;

	public DropTypeFormatter()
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
