package com.torvatro.core.querypatterns;

import haxe.lang.DynamicObject;

import unnamed.QuerySignals;

/**
 * Makes and fires the argument-less signals queries and contexts expose (response, error,
 * timeout). Listeners take no arguments and read the query's state when called.
 */
public final class QuerySignalsHelper
{
	private QuerySignalsHelper()
	{
	}

	public static QuerySignals create(String className, String name)
	{
		return new QuerySignals(null, new DynamicObject(new String[]{"className", "fileName", "methodName"},
				new Object[]{className, className + ".hx", name}, new String[]{"lineNumber"}, new double[]{0.0}));
	}

	public static void dispatch(QuerySignals signal)
	{
		if (signal != null)
			signal.dispatch();
	}
}
