/*
 * Deferred task for UpdateNode.setObjects that writes the given query requests to the node's cache
 * and then finishes the node's pass.
 */
package com.torvatro.uimodels.model.persistentquerycache;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public  class WriteCacheCallback extends haxe.lang.Function
{
	public    WriteCacheCallback(java.lang.String pattern, haxe.root.Array<unnamed.QueryRequest> objects, com.torvatro.uimodels.model.persistentquerycache.UpdateNode node) {
		super(0, 0);
		{
			this.pattern = pattern;
			this.objects = objects;
			this.node = node;
		}

    }
	
	
	public  haxe.root.Array<unnamed.QueryRequest> objects;
	
	public  java.lang.String pattern;
	
	public  com.torvatro.uimodels.model.persistentquerycache.UpdateNode node;
	
	@Override public  java.lang.Object __hx_invoke0_o() {
		// Stores the items under the fingerprint saved by the node's last fetch.
		this.node.writeServiceObjectCache(this.objects, this.pattern);
		// done(false) raises the node's mForceRefresh, so every dependent is decremented with
		// force.
		this.node.done(false);
		return null;
	}
	
	
}
