package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.TrioError;

import haxe.lang.Function;

/**
 * A timer callback that answers a request with the error the debug context forces on it (or an
 * internal error), instead of sending it.
 */
public class AsyncErrorReporter extends Function
{
	public MindRpcRequest mRequest;
	public MindRpcJsonContextImpl mContext;

	public AsyncErrorReporter(MindRpcRequest request, MindRpcJsonContextImpl context)
	{
		super(0, 0);
		mRequest = request;
		mContext = context;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		ITrioObject error = null;
		if (mContext instanceof MindRpcDebugJsonContextImpl)
			error = ((MindRpcDebugJsonContextImpl) mContext).forcedFailureResponse(mRequest.get_id(), mRequest, false);
		if (error == null)
			error = TrioError.create(ErrorCode.INTERNAL_ERROR, "Forced query failure");
		mContext.deliver(mRequest, error, true, false);
		return null;
	}
}
