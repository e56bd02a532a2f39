package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.IHxObject;

/**
 * What a cache listener gets at initialization to obtain its data: it either asks for the cached
 * responses of the query it is about to send (identified by a pattern, such as the request's JSON
 * or the body id; the cache answers with cached data or asks for a refresh), or declines to take
 * part in this pass.
 */
public interface ResponseGetter extends IHxObject
{
	void fetchCacheIfExists(Object pattern);

	void declineToUpdate(boolean skipRefresh);
}
