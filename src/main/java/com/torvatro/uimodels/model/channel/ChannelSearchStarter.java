/*
 * A zero-argument Haxe callable that starts a channel search on its runner unless one is already
 * running. If the runner's flag shows a search in progress, it logs the runner name and the
 * refresher's last refresh timestamp, then returns. Otherwise the refresher builds a request from
 * the runner's filter types and the force flag. The runner then starts with the stored completion
 * callback and the refresher's error handler.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.ChannelSearch;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.lang.Closure;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class ChannelSearchStarter
 extends Function
{
	public ChannelSearchStarter( haxe.lang.Function onCompleteFn, boolean forceRefresh, com.torvatro.uimodels.model.channel.ChannelSearchRunner channelSearchRunner, com.torvatro.uimodels.model.channel.ChannelRefresher onwer) {
		super(0, 0);
		this . onComplete = onCompleteFn;
		this . forceRefresh = forceRefresh;
		this . searcher = channelSearchRunner;
		this . refresher = onwer;
	}
	
		
	@Override
	public Object __hx_invoke0_o() {
		if (searcher.mChannelSearchInProgress)
		{
            Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, ChannelRefresher.TAG, Runtime.toString( ( ( "ChannelSearch is already in progress for " + this . searcher . mName ) + ", last refresh=" ) ) + Runtime.toString( this . refresher . mLastRefreshTimeStamp )}));
			return null;
		}
		
		ChannelSearch channelReq = this.refresher.buildRequest( this . searcher . mChannelFilterType, this . searcher . mChannelCategoryFilterType, this . forceRefresh );
		// The error handler is bound by method name, so renaming onChannelSearchError on the
		// refresher breaks this binding at runtime.
		this . searcher . start( channelReq, this . onComplete, new Closure(this . refresher, "onChannelSearchError"));
		return null;
	}
	
	
	public haxe.lang.Function onComplete;

	
	public boolean forceRefresh;

	
	public com.torvatro.uimodels.model.channel.ChannelSearchRunner searcher;

	
	public com.torvatro.uimodels.model.channel.ChannelRefresher refresher;
}
