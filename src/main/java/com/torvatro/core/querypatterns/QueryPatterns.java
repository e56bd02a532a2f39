package com.torvatro.core.querypatterns;

/**
 * Access to the app's query factory under the name some models use.
 */
public final class QueryPatterns
{
	private QueryPatterns()
	{
	}

	public static QueryFactory get_factory()
	{
		return QueryFactory.get_factory();
	}
}
