package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.QueryRequest;

/**
 * Lets a PeriodicRefreshListener take part in a cache group without caching anything. On a pass
 * that only starts the group (its data is still fresh) it declines, as the listener loads its data
 * itself; on a pass that wants fresh data it asks the cache for nothing, so the cache asks for a
 * refresh, which is handed to the listener; the listener reports back through the delegate (the
 * update node).
 */
public class PersistentQueryCacheManagerRefreshOnlyDelegate extends HxObject implements PersistentQueryCacheListener
{
	public PeriodicRefreshListener mListener;

	public ResponseGetter mGetter;

	public PersistentQueryCacheManagerRefreshOnlyDelegate(PeriodicRefreshListener listener)
	{
		this.mListener = listener;
	}

	@Override
	public void onInitialize(ResponseGetter getter)
	{
		this.mGetter = getter;
	}

	@Override
	public void onCacheModelStartOrRefresh(boolean refresh)
	{
		if (this.mGetter == null)
		{
			return;
		}
		if (refresh)
		{
			this.mGetter.fetchCacheIfExists(null);
		}
		else
		{
			this.mGetter.declineToUpdate(false);
		}
	}

	@Override
	public void onCachedData(Array<QueryRequest> queryRequestList)
	{
		// Nothing is cached for a refresh-only listener.
	}

	@Override
	public void onRefreshCache(PersistentQueryCacheStore store, String version)
	{
		if (!(store instanceof CacheRefreshDelegate))
		{
			return;
		}
		CacheRefreshDelegate delegate = (CacheRefreshDelegate) store;
		if (this.mListener == null)
		{
			delegate.refreshDone(Boolean.FALSE);
			return;
		}
		this.mListener.onPeriodicRefresh(false, delegate);
	}
}
