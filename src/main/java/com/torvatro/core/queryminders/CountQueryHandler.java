package com.torvatro.core.queryminders;

import haxe.lang.IHxObject;

import unnamed.QueryRequest;

/**
 * Pairs building a count query with turning its response into an int.
 */
public interface CountQueryHandler extends IHxObject
{
	/**
	* Return a query that will return a count of this query.
	*/
	 QueryRequest createCountQuery(QueryRequest query);
	
	/**
	* Interpret the response from the count query.  
	*/
	 int interpretCountResponse(QueryRequest response);
	
	
}
