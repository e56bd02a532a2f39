package com.torvatro.core.querypatterns;

import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

import haxe.lang.EmptyObject;

/**
 * A notify query: persistent, priority 0, for events the service pushes (no quiescence level).
 */
public class QueryNotify extends QueryPatternBaseImpl implements IQueryNotify
{
	public QueryNotify(ITrioObject contextObject, String baseName, MindRpcChannel mindRpcChannel)
	{
		super(EmptyObject.EMPTY);
		QueryPatternBaseImpl.__hx_ctor_com_torvatro_core_querypatterns_QueryPatternBaseImpl(this, contextObject, baseName, 0, true, null, mindRpcChannel);
	}

	public QueryNotify(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
}
