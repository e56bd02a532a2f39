package com.torvatro.core.querypatterns;

/**
 * Start options under the name the sign-in code uses.
 */
public class QueryStartOptions extends QueryPattern
{
	public QueryStartOptions(String bodyId)
	{
		super(bodyId);
	}
}
