package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

import haxe.lang.EmptyObject;

/**
 * A listen query: persistent (answers keep coming as the data changes), priority 2; after an
 * error only further errors get through.
 */
public class PlayResultListener extends QueryPatternBaseImpl implements IQueryListen
{
	public PlayResultListener(ITrioObject contextObject, String baseName, QuiesceActivityLevel quiescenceLevel, MindRpcChannel mindRpcChannel)
	{
		super(EmptyObject.EMPTY);
		QueryPatternBaseImpl.__hx_ctor_com_torvatro_core_querypatterns_QueryPatternBaseImpl(this, contextObject, baseName, 2, true, quiescenceLevel, mindRpcChannel);
	}

	public PlayResultListener(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	@Override
	public boolean preventResponseAfterError(QueryStatus existingStatus, unnamed.QueryRequest newMessage)
	{
		return this.mStatus == QueryStatus.ERROR;
	}
}
