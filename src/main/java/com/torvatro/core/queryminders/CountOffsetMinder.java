/*
 * Keeps a paged list whose total row count comes from a separate count query built from the
 * request prototype when a CountQueryHandler is given; otherwise the base class resolves it. The
 * count query's answer sets numResults and then reaches the count listener, and its failure fires
 * the base error signal. mCountQuery marks the one count query whose answers are still wanted.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.service.transport.QueryProperties;

import haxe.lang.DynamicObject;
import haxe.lang.Function;

import unnamed.OpenApiOperation;
import unnamed.QueryRequest;

/**
 * A paged list whose total comes from a count query (CountQueryHandler) when one is given;
 * pages are fetched with offset and count (Trio) or through the query listener's
 * onMutateRequest (OpenAPI).
 */
public class CountOffsetMinder extends ResultSetMinderBase
{
	public CountQueryHandler mCountHandler;
	public CountOffsetListener mCountListener;
	public QueryListener mQueryListener;
	public IQueryQuestionAnswer mCountQuery;

	public CountOffsetMinder(QueryRequest message, String name, QueryPattern queryPattern, CountQueryHandler countHandler, QueryProperties properties,
			MonitorQueryListener listener, CountOffsetListener countListener, QueryListener queryListener)
	{
		super(message, queryPattern, name, properties, queryListener, listener);
		mCountHandler = countHandler;
		mCountListener = countListener;
		mQueryListener = queryListener;
	}

	@Override
	public boolean mutateRequest(QueryRequest request, int offset, int count)
	{
		// Only OpenAPI requests go to the query listener; other requests are left as they are, and
		// true is returned either way.
		if (mQueryListener != null && request instanceof OpenApiOperation)
			mQueryListener.onMutateRequest((OpenApiOperation) request, offset, count);
		return true;
	}

	@Override
	public void resolveNumResults()
	{
		if (mCountHandler == null)
		{
			super.resolveNumResults();
			return;
		}
		QueryRequest countRequest = mCountHandler.createCountQuery(mRequestPrototype);
		final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(countRequest, mName, null, mProperties);
		mCountQuery = query;
		// Source position handed with each of the two listeners below.
		DynamicObject where = new DynamicObject(new String[]{"className", "fileName", "methodName"},
				new Object[]{"com.torvatro.core.queryminders.CountOffsetMinder", "CountOffsetMinder.hx", "resolveNumResults"}, new String[]{"lineNumber"}, new double[]{0.0});
		query.get_responseSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				// Answers from a count query that has since been replaced, or dropped by destroy,
				// are ignored.
				if (query != mCountQuery)
					return null;
				mCountQuery = null;
				int count = mCountHandler.interpretCountResponse(query.get_response());
				query.destroy();
				// The total is set before the count listener is told, so the listener can read the
				// new count.
				set_numResults(count);
				if (mCountListener != null)
					mCountListener.onCountResolved(count);
				return null;
			}
		}, where);
		query.get_errorSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				if (query != mCountQuery)
					return null;
				mCountQuery = null;
				query.destroy();
				mErrorSignal.dispatch();
				return null;
			}
		}, where);
		query.start(mQueryPattern, null);
	}

	@Override
	public void destroy()
	{
		// Destroys a count query still running and clears the field so its late callbacks fail the
		// identity check.
		if (mCountQuery != null)
			mCountQuery.destroy();
		mCountQuery = null;
		super.destroy();
	}
}
