package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Handles a node whose listener could not get fresh data from the service. When falling back is
 * allowed (for this pass, or forced by the listener), the cached data is handed to the listener
 * even though it expired, and the pass counts as served from cache; otherwise, or when nothing is
 * cached, the pass ends without data and its dependents refresh.
 */
public class FailedUpdateCallback extends Function
{
	public boolean forceExpiredCache;

	public UpdateNode node;

	public FailedUpdateCallback(boolean forceExpiredCache, UpdateNode node)
	{
		super(0, 0);
		this.forceExpiredCache = forceExpiredCache;
		this.node = node;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		UpdateNode n = this.node;
		if (n.mParentGroupData == null)
		{
			return null;
		}
		if (this.forceExpiredCache || n.mAllowExpiredCacheOnFailure)
		{
			haxe.ds.StringMap<String> traceData = new haxe.ds.StringMap<String>();
			traceData.set(UpdateNode.GROUP_NAME, haxe.root.Std.string(n.mParentGroupData.callbackGroupName));
			traceData.set(UpdateNode.SERVICE_OBJECT_NAME, haxe.root.Std.string(n.updateNodeName));
			com.torvatro.platform.logger.EventLogger2.logEvent(UpdateNode.PERSISTENT_QUERY_CACHE_TRY_FALLBACK_EXPIRED_CACHE, traceData);
			Array cache = n.mParentGroupData.pqcm.getValidCacheIfExists(n.updateNodeName, null);
			if (cache != null && cache.length > 0)
			{
				com.torvatro.platform.logger.EventLogger2.logEvent(UpdateNode.PERSISTENT_QUERY_CACHE_EXPIRED_CACHE_FOUND, traceData);
				if (n.mListener != null)
				{
					n.mListener.onCachedData(cache);
				}
				n.done(true);
				return null;
			}
		}
		n.done(false);
		return null;
	}
}
