package com.torvatro.uimodels.model.channel;

import com.torvatro.shared.common.ModelError;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * One-argument callback (the ModelError) for a failed channel fetch; hands it to the model with
 * the channels loaded earlier, which it may fall back on.
 */
public class ChannelFetchErrorCallback extends Function
{
	public ChannelFetchErrorCallback( Array<Object> channels, JsonChannelData channelListener )
	{
		super(1, 0);
		this.channels = channels;
		this.channelListener = channelListener;
	}


	public Array<Object> channels;

	public JsonChannelData channelListener;

	@Override
	public Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
	{
		this.channelListener.onChannelFetchError(this.channels, (ModelError) __fn_dyn1);
		return null;
	}


}
