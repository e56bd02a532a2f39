package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.IHxObject;
import haxe.root.Array;

import unnamed.QueryRequest;

/**
 * Implementations receive start or refresh, initialization, fallback-data and refresh events;
 * onRefreshCache passes the store that responses are written to.
 */
public interface PersistentQueryCacheListener extends IHxObject {
	/**
	 * Callback for when cache starts or refreshes its caches
	 **/
	void onCacheModelStartOrRefresh(boolean id);

	/**
	 * callback to use the cached data in situations where service call fails
	 *
	 * @param queryRequestList
	 */
	void onCachedData(Array<QueryRequest> queryRequestList);

	void onInitialize(ResponseGetter mGetter);

	/**
	 * this will trigger everytime the model detects that
	 * query responseCount is changed or data handler object exists
	 */
	void onRefreshCache(PersistentQueryCacheStore list, String id);
}
