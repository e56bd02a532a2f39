package com.torvatro.core.queryminders;

import haxe.lang.Function;

/**
 * A response-signal listener that calls a one-argument callback with a fixed list provider.
 */
public class ResponseListenerAdapter extends Function
{
	public Function mCallback;
	public ListProvider mListProvider;

	public ResponseListenerAdapter(Function callback, ListProvider listProvider)
	{
		super(0, 0);
		mCallback = callback;
		mListProvider = listProvider;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		return mCallback.__hx_invoke1_o(0.0, mListProvider);
	}
}
