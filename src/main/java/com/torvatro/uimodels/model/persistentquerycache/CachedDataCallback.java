/*
 * Deferred task that delivers a cache hit: UpdateNode.fetchCacheIfExists schedules it with the
 * cached query requests. When run, it passes them to the node's listener via onCachedData and then
 * finishes the node's pass.
 */
package com.torvatro.uimodels.model.persistentquerycache;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public  class CachedDataCallback extends haxe.lang.Function
{
	public    CachedDataCallback(haxe.root.Array<unnamed.QueryRequest> cacheData, com.torvatro.uimodels.model.persistentquerycache.UpdateNode node) {
		super(0, 0);
		{
			this.cacheData = cacheData;
			this.node = node;
		}

    }
	
	
	public  haxe.root.Array<unnamed.QueryRequest> cacheData;
	
	public  com.torvatro.uimodels.model.persistentquerycache.UpdateNode node;
	
	@Override public  java.lang.Object __hx_invoke0_o() {
		if (this.node.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.node.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Update runtime cache callback for " + haxe.root.Std.string(((java.lang.Object) (this.node.updateNodeName) )));
		}
		
		this.node.mListener.onCachedData(this.cacheData);
		// done(true) leaves the node's mForceRefresh unchanged. Dependents are therefore
		// decremented with whatever force flag the node already had.
		this.node.done(true);
		return null;
	}
	
	
}
