package com.torvatro.core.queryminders;

import unnamed.CountReply;
import unnamed.QueryRequest;

/*
    Query listener that also resolves the total count of a list.
*/
public interface ListMinderListener extends QueryListener, haxe.lang.IHxObject
{
	
	@Override public abstract   haxe.root.Array<QueryRequest> onGetList(QueryRequest query);
	
	
	/**
	 * Receives the affected row and count together with the operation.
	 */
	@Override public abstract   void onMutateRequest(unnamed.OpenApiOperation request, int row, int count);
	
	
	/**
	 * Adds the count lookup on top of QueryListener.
	 */
	public abstract   java.lang.Object onGetResolvedCount(CountReply reply);
}
