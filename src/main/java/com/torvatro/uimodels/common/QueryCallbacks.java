package com.torvatro.uimodels.common;

import haxe.lang.Function;
import haxe.lang.HxObject;

import unnamed.CloudCoreContext;
import unnamed.QueryRequest;

/**
 * Listener of an SLS endpoint lookup made of two functions: onResponse gets the endpoint (one
 * argument), onError gets nothing (zero arguments). Either may be null.
 */
public class QueryCallbacks extends HxObject implements CloudCoreContext
{
	public QueryCallbacks( Function onResponse, Function onError )
	{
		this.onResponse = onResponse;
		this.onError = onError;
	}


	public Function onResponse;

	public Function onError;

	@Override
	public void onSlsEndpointSuccess( String bodyId, String endpointId, QueryRequest endpoint )
	{
		if ( this.onResponse != null )
		{
			this.onResponse.__hx_invoke1_o(0.0, endpoint);
		}

	}


	@Override
	public void onSlsEndpointFailure( String bodyId, String endpointId )
	{
		if ( this.onError != null )
		{
			this.onError.__hx_invoke0_o();
		}

	}


}
