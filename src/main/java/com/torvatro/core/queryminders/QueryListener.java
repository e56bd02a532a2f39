/*
 * Declares a ListProvider that is also handed each OpenAPI request, with an offset and size, to
 * change its parameters.
 */
package com.torvatro.core.queryminders;

import haxe.lang.IHxObject;
import haxe.root.Array;

import unnamed.QueryRequest;
import unnamed.OpenApiOperation;

public interface QueryListener extends IHxObject, ListProvider
{
	/**
	* Mutate the outbound request parameters.
	*/
	 void onMutateRequest(OpenApiOperation request, int offset, int size);
	
	 @Override
	 Array<QueryRequest> onGetList(QueryRequest response);
	
	
}
