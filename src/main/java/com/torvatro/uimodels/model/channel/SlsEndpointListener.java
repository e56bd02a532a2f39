package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;
import haxe.lang.HxObject;

import unnamed.CloudCoreContext;
import unnamed.QueryRequest;

/**
 * Listener of JsonChannelData's SLS lookup of the channel service: the endpoint goes to the
 * one-argument result handler, a failure to the zero-argument failure handler. After destroy()
 * a late answer is dropped.
 */
public class SlsEndpointListener extends HxObject implements CloudCoreContext
{
	public SlsEndpointListener( Function onResult, Function onFailure )
	{
		this.mOnResult = onResult;
		this.mOnFailure = onFailure;
	}


	public Function mOnResult;

	public Function mOnFailure;

	@Override
	public void onSlsEndpointSuccess( String bodyId, String endpointId, QueryRequest endpoint )
	{
		Function onResult = this.mOnResult;
		if ( onResult != null )
		{
			onResult.__hx_invoke1_o(0.0, endpoint);
		}

	}


	@Override
	public void onSlsEndpointFailure( String bodyId, String endpointId )
	{
		Function onFailure = this.mOnFailure;
		if ( onFailure != null )
		{
			onFailure.__hx_invoke0_o();
		}

	}


	public void destroy()
	{
		this.mOnResult = null;
		this.mOnFailure = null;
	}


}
