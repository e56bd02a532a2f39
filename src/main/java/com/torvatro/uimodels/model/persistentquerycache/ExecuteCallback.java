package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.Function;

/**
 * Runs an update node's pass on a scheduled callback: tells the listener that the cache model
 * starts (false) or wants fresh data (true: the group expired or a refresh was forced), and the
 * listener then asks for its cached data or declines.
 */
public class ExecuteCallback extends Function
{
	public UpdateNode node;

	public ExecuteCallback(UpdateNode node)
	{
		super(0, 0);
		this.node = node;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		if (this.node.mListener != null && this.node.isActive)
		{
			this.node.mListener.onCacheModelStartOrRefresh(this.node.mForceRefresh);
		}
		return null;
	}
}
