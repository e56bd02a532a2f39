package com.torvatro.uimodels.model.channel;

import com.torvatro.core.cloudcore.openapi.channelsiptv.StationPolicy;
import com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta;

import haxe.ds.StringMap;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

/**
 * Turns the "stationPolicies" entries of the channel service's JSON into StationPolicy objects
 * keyed by policy name (the names channels list in policyName), in the background. complete()
 * (core thread) gives onSuccess the map, or onError a message; nothing after cancel().
 */
public class PolicyDataConvertTask extends HxObject implements CancellableTask
{
	public PolicyDataConvertTask( Array<Object> policyDataArray, Function onSuccess, Function onError )
	{
		this.mData = policyDataArray;
		this.mOnSuccess = onSuccess;
		this.mOnError = onError;
	}


	public Array<Object> mData;

	public Function mOnSuccess;

	public Function mOnError;

	public volatile boolean mCancelled;

	public StringMap<StationPolicy> mResult;

	public String mError;

	@Override
	public void execute()
	{
		StringMap<StationPolicy> policies = new StringMap<StationPolicy>();
		try
		{
			for ( int i = 0; i < this.mData.length && !this.mCancelled; i++ )
			{
				StationPolicy policy = new StationPolicy();
				ClassFieldMeta.fill(this.mData.__get(i), policy, "stationPolicies[" + i + "]");
				if ( policy.name != null )
				{
					policies.set(policy.name, policy);
				}

			}

			this.mResult = policies;
		}
		catch ( HaxeException e )
		{
			this.mError = "Policy data convert failed: " + Std.string(e.obj);
		}
		catch ( RuntimeException e )
		{
			this.mError = "Policy data convert failed: " + e;
		}

	}


	@Override
	public void complete()
	{
		if ( this.mCancelled )
		{
			return;
		}

		if ( this.mError != null )
		{
			this.mOnError.__hx_invoke1_o(0.0, this.mError);
		}
		else
		{
			this.mOnSuccess.__hx_invoke1_o(0.0, this.mResult);
		}

	}


	@Override
	public void cancel()
	{
		this.mCancelled = true;
	}


}
