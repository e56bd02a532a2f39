package com.torvatro.uimodels.model.persistentquerycache;

/**
 * A model that keeps its own data and only wants to be told when its cache group's refresh time
 * came. It must call refreshDone on the delegate when it is done (or at once, when cancelled).
 */
public interface PeriodicRefreshListener
{
	void onPeriodicRefresh(boolean cancelled, CacheRefreshDelegate delegate);
}
