package com.torvatro.core.querypatterns;

/**
 * Start options for a query to the mind (the MindRpc service).
 */
public class MindQueryPattern extends QueryPattern
{
	public MindQueryPattern(String bodyId)
	{
		super(bodyId);
	}
}
