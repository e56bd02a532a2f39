package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.Function;

/**
 * Announces, on a scheduled callback, that the cached result at an index of a cache-backed query
 * bag is ready, as the live bag announces a result from the service.
 */
public class CacheIndexCallback extends Function
{
	public int index;

	public PQCMQueryBag bag;

	public CacheIndexCallback(int index, PQCMQueryBag bag)
	{
		super(0, 0);
		this.index = index;
		this.bag = bag;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		if (this.bag.mUpdateSignal != null)
		{
			this.bag.mUpdateSignal.dispatch(this.index);
		}
		return null;
	}
}
