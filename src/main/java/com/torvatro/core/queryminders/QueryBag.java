/*
 * Contract for a set of queries: addQuery registers a request with its pattern and channel and
 * returns an int, while getQuery, getResult and get_length read the set by index; two signals
 * report updates and errors.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

import unnamed.QueryRequest;
import unnamed.QuerySignals;

public interface QueryBag extends haxe.lang.IHxObject
{
	public abstract  int addQuery(QueryRequest reply, QueryPattern queryPattern, MindRpcChannel channel);
	
	
	public abstract  IQueryQuestionAnswer getQuery(int index);
	
	
	public abstract  QuerySignals get_updateSignal();
	
	
	public abstract  QuerySignals get_errorSignal();
	
	
	public abstract  QueryRequest getResult(int i);
	
	
	public abstract  int get_length();
	
	
	public abstract  void destroy();
}
