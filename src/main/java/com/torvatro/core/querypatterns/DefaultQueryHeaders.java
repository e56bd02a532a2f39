package com.torvatro.core.querypatterns;

/**
 * The start options a model keeps for all its queries (body id and headers).
 */
public class DefaultQueryHeaders extends QueryPattern
{
	public DefaultQueryHeaders(String bodyId)
	{
		super(bodyId);
	}
}
