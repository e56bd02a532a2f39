/*
 * Runs several question/answer queries side by side and reports each one by the index addQuery
 * returned for it. addQuery makes each query through the shared factory. It hooks the query's
 * response and error signals to the bag's own signals, which carry that index, and then starts the
 * query. destroy ends the queries the bag holds, and the mDestroyed flag keeps any late answer
 * from reaching listeners.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.querypatterns.QuerySignalsHelper;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.QueryRequest;
import unnamed.QuerySignals;

/**
 * A set of question/answer queries run side by side. addQuery starts one and returns its
 * handle; the update signal fires with the handle when its answer arrives, the error signal
 * when it fails.
 */
public class QueryBagImpl extends HxObject implements QueryBag
{
	public String mName;
	public QuiesceActivityLevel mActivityLevel;
	public final List<IQueryQuestionAnswer> mQueries = new ArrayList<>();
	public QuerySignals mUpdateSignal;
	public QuerySignals mErrorSignal;
	public boolean mDestroyed;

	public QueryBagImpl(String name, QuiesceActivityLevel activityLevel)
	{
		mName = name == null ? "QueryBag" : name;
		mActivityLevel = activityLevel;
		mUpdateSignal = QuerySignalsHelper.create(mName, "updateSignal");
		mErrorSignal = QuerySignalsHelper.create(mName, "errorSignal");
	}

	@Override
	public int addQuery(QueryRequest request, QueryPattern queryPattern, MindRpcChannel channel)
	{
		// The handle is the list size before the add, so handles run 0, 1, 2 in the order queries
		// are added. After destroy clears the list, new handles start again at 0.
		final int index = mQueries.size();
		final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(request, mName, mActivityLevel, channel);
		mQueries.add(query);
		DynamicObject where = new DynamicObject(new String[]{"className", "fileName", "methodName"},
				new Object[]{"com.torvatro.core.queryminders.QueryBagImpl", "QueryBagImpl.hx", "addQuery"}, new String[]{"lineNumber"}, new double[]{0.0});
		query.get_responseSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				// A listener hooked up before destroy can still be called afterwards, and this
				// flag keeps it silent.
				if (!mDestroyed)
					mUpdateSignal.dispatch(index);
				return null;
			}
		}, where);
		query.get_errorSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				if (!mDestroyed)
					mErrorSignal.dispatch(index);
				return null;
			}
		}, where);
		// Both listeners are added before start, so an answer dispatched during or after start
		// reaches the bag.
		query.start(queryPattern, null);
		return index;
	}

	@Override
	public IQueryQuestionAnswer getQuery(int index)
	{
		// A negative index, one past the end, or any handle used after destroy gives null instead
		// of throwing.
		return index >= 0 && index < mQueries.size() ? mQueries.get(index) : null;
	}

	@Override
	public QuerySignals get_updateSignal()
	{
		return mUpdateSignal;
	}

	@Override
	public QuerySignals get_errorSignal()
	{
		return mErrorSignal;
	}

	@Override
	public QueryRequest getResult(int i)
	{
		IQueryQuestionAnswer query = getQuery(i);
		return query == null ? null : query.get_response();
	}

	@Override
	public int get_length()
	{
		return mQueries.size();
	}

	@Override
	public void destroy()
	{
		mDestroyed = true;
		for (IQueryQuestionAnswer q : mQueries)
			if (q != null)
				q.destroy();
		// After this, get_length is 0 and old handles read as null.
		mQueries.clear();
	}
}
