package com.torvatro.core.querypatterns;

import haxe.lang.IHxObject;

/**
 * The query factory's own side: reporting a query error nobody handled on the factory's
 * unhandled-error signal.
 */
public interface IQueryFactory extends IHxObject, QueryPatternFactory
{
	public void forceUnhandledError(IQueryPattern query);
}
