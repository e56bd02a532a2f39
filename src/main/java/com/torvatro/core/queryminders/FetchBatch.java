package com.torvatro.core.queryminders;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.service.transport.QueryProperties;

import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * One fetch of a run of rows for a ResultSetMinderBase: rows offset .. offset+count-1, fetched by
 * one PendingFetchQuery whose results land in items (and the response each came from in
 * responses). When the query completes the minder examines the batch; on error it is told.
 */
public class FetchBatch extends HxObject
{
	public ResultSetMinderBase mOwner;
	public int mOffset;
	public int mCount;
	public Array<Object> mItems;
	public Array<Object> mResponses;
	public int mPending;
	public PendingFetchQuery mQuery;
	public boolean mDone;

	public FetchBatch(ResultSetMinderBase owner, int offset, int count)
	{
		mOwner = owner;
		mOffset = offset;
		mCount = count;
		mItems = new Array<Object>(new Object[]{});
		mResponses = new Array<Object>(new Object[]{});
	}

	/** Starts the batch's query (one run covering the whole batch). */
	public void start(QueryPattern pattern, QuiesceActivityLevel level, String name, ListProvider listProvider, QueryProperties properties)
	{
		mPending = 1;
		mQuery = new PendingFetchQuery(this, mOwner, pattern, 0, mCount, level, name, listProvider, properties);
	}

	public int get_offset()
	{
		return mOffset;
	}

	public int get_count()
	{
		return mCount;
	}

	public Array<Object> get_items()
	{
		return mItems;
	}

	public Array<Object> get_responses()
	{
		return mResponses;
	}

	public void oneQueryComplete()
	{
		if (mDone || --mPending > 0)
			return;
		mDone = true;
		if (mOwner != null)
			mOwner.onBatchComplete(this);
	}

	public void oneQueryError(IQueryQuestionAnswer query)
	{
		if (mDone)
			return;
		mDone = true;
		if (mOwner != null)
			mOwner.onBatchError(this, query);
	}

	public void destroy()
	{
		mDone = true;
		if (mQuery != null)
			mQuery.destroy();
		mQuery = null;
		mOwner = null;
	}
}
