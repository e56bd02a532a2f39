package com.torvatro.core.trio.mindrpc;

import haxe.lang.Function;

/**
 * Turns a request type name from the QUERY_DROP_TYPE setting into the form the debug context
 * compares with (trimmed, lower case).
 */
public class QueryDropTypeFormatter extends Function
{
	public static QueryDropTypeFormatter instance;

	public QueryDropTypeFormatter()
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
