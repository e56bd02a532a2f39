/*
 * Holds one MindRpc request and hands its sending, cancelling and detaching to the context it was
 * built with. Each instance takes a process-wide id at construction. sendRequest records the start
 * time and passes the request to the context at most once. cancel and detach tell the context and
 * then drop the listener; destroy cancels and then forgets the context, so later calls reach no
 * context.
 */
package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.service.transport.ServiceListener;
import com.torvatro.core.service.transport.ServiceTask;
import com.torvatro.core.trio.ITrioObject;

import haxe.ds.StringMap;
import haxe.lang.HxObject;

import unnamed.QueryRequest;

/**
 * One MindRpc request in flight: its rpc id, the Trio request object, extra query headers, the
 * listener for its answers and how to send it. A persistent request (a listen or monitor) keeps
 * getting answers until cancelled.
 */
public class MindRpcRequest extends HxObject implements ServiceTask
{
	/**
	 * Ids start at 1 and rise by one for each request built.
	 */
	private static int gNextId = 1;

	public int mId;
	public QueryRequest mRequest;
	public ServiceListener mListener;
	public QueryProperties mQueryProperties;
	public StringMap<String> mQueryHeaders;
	public boolean mPersistent;
	public double mStartTime;
	public boolean mSent;
	public boolean mDone;
	public MindRpcJsonContextImpl mContext;

	public MindRpcRequest(QueryRequest request, ServiceListener listener, QueryProperties properties, StringMap<String> queryHeaders, boolean persistent, MindRpcJsonContextImpl context)
	{
		// The lock on the class keeps two threads building requests at once from taking the same
		// id.
		synchronized (MindRpcRequest.class)
		{
			mId = gNextId++;
		}
		mRequest = request;
		mListener = listener;
		mQueryProperties = properties;
		mQueryHeaders = queryHeaders;
		mPersistent = persistent;
		mContext = context;
	}

	@Override
	public int get_id()
	{
		return mId;
	}

	@Override
	public QueryRequest get_request()
	{
		return mRequest;
	}

	public String get_type()
	{
		// Only Trio requests have a type; any other request object gives null.
		return mRequest instanceof ITrioObject ? ((ITrioObject) mRequest).get_type() : null;
	}

	public StringMap<String> get_queryHeaders()
	{
		return mQueryHeaders;
	}

	@Override
	public ServiceListener get_listener()
	{
		return mListener;
	}

	@Override
	public QueryProperties get_queryProperties()
	{
		return mQueryProperties;
	}

	@Override
	public double get_startTime()
	{
		return mStartTime;
	}

	@Override
	public void sendRequest()
	{
		// A repeat call, or one made without a context, does nothing, so the context is handed
		// each request once.
		if (mSent || mContext == null)
			return;
		mStartTime = System.currentTimeMillis();
		mSent = true;
		mContext.sendTask(this);
	}

	@Override
	public boolean wasRequestSent()
	{
		return mSent;
	}

	@Override
	public void cancel()
	{
		if (mContext != null)
			mContext.cancelTask(this);
		mListener = null;
	}

	@Override
	public void detach()
	{
		if (mContext != null)
			mContext.detachTask(this);
		mListener = null;
	}

	@Override
	public void destroy()
	{
		cancel();
		mContext = null;
	}
}
