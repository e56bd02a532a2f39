/*
 * Deferred callback that holds a channel array and its JsonChannelData listener. When invoked with
 * no arguments, it passes the stored channels to onChannelFetchSuccess and returns null.
 */
package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;
import haxe.root.Array;

public class ChannelFetchSuccessCallback extends Function
{
	public Array<Object> channels;
	public JsonChannelData channelListener;

	public ChannelFetchSuccessCallback (Array<Object> channels, JsonChannelData channelListener)
	{
		super(0, 0);
		this.channels = channels;
		this.channelListener = channelListener;
	}

	@Override
	public Object __hx_invoke0_o ()
	{
		channelListener.onChannelFetchSuccess(channels);
		return null;
	}

}
