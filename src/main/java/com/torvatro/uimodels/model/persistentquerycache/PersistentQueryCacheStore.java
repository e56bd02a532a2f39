package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.IHxObject;
import haxe.root.Array;

import unnamed.QueryRequest;

// For writing responses to persistent cache
public interface PersistentQueryCacheStore extends IHxObject {

	/**
	 * Method to invalidate the persisted query cache of the model
	 */
	void failedToUpdate(boolean id);

	/**
	 * Method to retrieve previous model instance and use default expired data
	 */
	Array<QueryRequest> getAndUseExpiredCache(String id);

	/**
	 * Method to set a single object to cache store
	 */
	void setObject(QueryRequest object, String id);

	/**
	 * Method to set all the queries response to cache store
	 */
	void setObjects(Array<QueryRequest> l, String id);
}
