package com.torvatro.uimodels.model.channel;

import com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2;
import com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

/**
 * Turns the "channels" entries of the channel service's JSON into Channel2 objects, in the
 * background. complete() (core thread) gives onSuccess the channels, or onError a message when
 * an entry could not be read; nothing after cancel().
 */
public class ChannelDataConvertTask extends HxObject implements CancellableTask
{
	public ChannelDataConvertTask( Array<Object> channelDataArray, Function onSuccess, Function onError )
	{
		this.mData = channelDataArray;
		this.mOnSuccess = onSuccess;
		this.mOnError = onError;
	}


	public Array<Object> mData;

	public Function mOnSuccess;

	public Function mOnError;

	public volatile boolean mCancelled;

	public Array<Channel2> mResult;

	public String mError;

	@Override
	public void execute()
	{
		Array<Channel2> channels = new Array<Channel2>(new Channel2[]{});
		try
		{
			for ( int i = 0; i < this.mData.length && !this.mCancelled; i++ )
			{
				Channel2 channel = new Channel2();
				ClassFieldMeta.fill(this.mData.__get(i), channel, "channels[" + i + "]");
				channels.push(channel);
			}

			this.mResult = channels;
		}
		catch ( HaxeException e )
		{
			this.mError = "Channel data convert failed: " + Std.string(e.obj);
		}
		catch ( RuntimeException e )
		{
			this.mError = "Channel data convert failed: " + e;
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
