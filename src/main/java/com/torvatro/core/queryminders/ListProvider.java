/*
 * Contract for supplying, from one request, the array of requests that forms a list.
 */
package com.torvatro.core.queryminders;

import unnamed.QueryRequest;

public interface ListProvider extends haxe.lang.IHxObject
{
	
	public abstract   haxe.root.Array<QueryRequest> onGetList(QueryRequest request);
}
