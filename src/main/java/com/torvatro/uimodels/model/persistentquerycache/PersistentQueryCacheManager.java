package com.torvatro.uimodels.model.persistentquerycache;

import haxe.root.Date;

/**
 * The persistent query cache: groups of queries whose responses are kept on disk and refreshed on
 * the service's callback policies (or a customized schedule). Models register as listeners of an
 * update node of a group and declare which nodes depend on which; a group then runs its nodes in
 * dependency order, from cache while it is fresh and from the service when it expired or a
 * refresh is forced.
 */
public interface PersistentQueryCacheManager
{
	void start();

	void stop();

	void destroy();

	void setCacheListener(CallbackGroupName group, UpdateNodeName updateNodeName, PersistentQueryCacheListener listener);

	void setDependency(CallbackGroupName group, UpdateNodeName parentNodeName, UpdateNodeName childNodeName);

	void startGroup(CallbackGroupName group, Object dontCacheUpdateTime);

	void addCustomizedCallback(CallbackGroupName group, Date firstCallback, int interval);

	void forceRefresh(CallbackGroupName group);

	void resetAndClearGroup(CallbackGroupName group);

	void expireCacheForOneGroup(CallbackGroupName group);

	void expireCacheForAllGroups();

	void invalidateCache();

	void deleteCache();

	boolean isChannelTimeStampExpired_DEPRECATED(double timeStamp);
}
