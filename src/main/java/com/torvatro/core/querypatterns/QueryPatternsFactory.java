package com.torvatro.core.querypatterns;

/**
 * Access to the app's query factory under the name the sign-in code uses.
 */
public final class QueryPatternsFactory
{
	private QueryPatternsFactory()
	{
	}

	public static QueryFactory get_factory()
	{
		return QueryFactory.get_factory();
	}
}
