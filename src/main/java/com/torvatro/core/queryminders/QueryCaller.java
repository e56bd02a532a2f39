package com.torvatro.core.queryminders;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;

import haxe.lang.IHxObject;

import unnamed.QueryRequest;

/**
 * The minder side of a page fetch: builds the request for a run of rows (null vetoes the run)
 * and hears when each run's query has been answered.
 */
public interface QueryCaller extends IHxObject
{
	public QueryRequest buildRequest(int offset, int count);
	public void queryReady(IQueryQuestionAnswer query);
}
