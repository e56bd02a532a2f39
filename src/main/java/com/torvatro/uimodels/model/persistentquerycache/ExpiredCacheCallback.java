package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.Function;

/**
 * Ends a node's pass after its listener took the expired cache in place of fresh data; the pass
 * counts as served from cache.
 */
public class ExpiredCacheCallback extends Function
{
	public UpdateNode node;

	public ExpiredCacheCallback(UpdateNode node)
	{
		super(0, 0);
		this.node = node;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		haxe.ds.StringMap<String> traceData = new haxe.ds.StringMap<String>();
		traceData.set(UpdateNode.SERVICE_OBJECT_NAME, haxe.root.Std.string(this.node.updateNodeName));
		com.torvatro.platform.logger.EventLogger2.logEvent(UpdateNode.PERSISTENT_QUERY_CACHE_EXPIRED_CACHE_FOUND, traceData);
		this.node.done(true);
		return null;
	}
}
