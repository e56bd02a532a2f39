package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

import haxe.lang.EmptyObject;

/**
 * A monitor query: persistent, priority 1; it keeps delivering answers, and an error does not
 * end it.
 */
public class PlaybackModelListenerImpl extends QueryPatternBaseImpl implements IQueryMonitor
{
	public PlaybackModelListenerImpl(ITrioObject contextObject, String baseName, QuiesceActivityLevel quiescenceLevel, MindRpcChannel mindRpcChannel)
	{
		super(EmptyObject.EMPTY);
		QueryPatternBaseImpl.__hx_ctor_com_torvatro_core_querypatterns_QueryPatternBaseImpl(this, contextObject, baseName, 1, true, quiescenceLevel, mindRpcChannel);
	}

	public PlaybackModelListenerImpl(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
}
