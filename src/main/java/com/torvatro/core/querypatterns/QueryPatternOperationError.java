/*
 * An IllegalOperationError subtype for query patterns that adds no state. The text constructor
 * skips the parent's setup by passing EmptyObject, then runs the static initializer, which hands
 * the text to IllegalOperationError's initializer.
 */
package com.torvatro.core.querypatterns;

import unnamed.IllegalOperationError;

public class QueryPatternOperationError extends IllegalOperationError
{
	public QueryPatternOperationError(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public QueryPatternOperationError(java.lang.String text)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		QueryPatternOperationError.__hx_ctor_com_torvatro_core_querypatterns_QueryPatternOperationError(this, text);
	}
	
	
	public static   java.lang.Object __hx_createEmpty()
	{
		return new QueryPatternOperationError(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Dynamic creation reads the message from the first array element through Runtime.toString.
	 */
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new QueryPatternOperationError(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
	public static  void __hx_ctor_com_torvatro_core_querypatterns_QueryPatternOperationError(QueryPatternOperationError error, java.lang.String text)
	{
		IllegalOperationError.__hx_ctor_com_torvatro_core_errors_IllegalOperationError(error, text);
	}
}
