/*
 * Contract for a command-style query pattern. It restates the IQueryPattern lifecycle (start with
 * a pattern and QueryProperties, sendUpdate, detach, destroy) and its status accessors, and adds
 * get_failed and get_succeeded as outcome flags alongside get_isError and get_isReady.
 */
package com.torvatro.core.querypatterns;

import com.torvatro.core.service.transport.QueryProperties;

import unnamed.QueryRequest;
import unnamed.QuerySignals;

public interface QueryCommand extends IQueryPattern, haxe.lang.IHxObject
{
	@Override public abstract  QuerySignals get_responseSignal();
	
	
	@Override public abstract  QuerySignals get_errorSignal();
	
	
	public abstract  boolean get_failed();
	
	
	@Override public abstract  boolean get_isError();
	
	
	@Override public abstract  QueryStatus get_status();
	
	
	@Override public abstract  QueryRequest get_response();
	
	
	@Override public abstract  boolean get_isReady();
	
	
	public abstract  boolean get_succeeded();
	
	
	@Override public abstract  void start(QueryPattern command, QueryProperties queryParams);
	
	
	@Override public abstract  void sendUpdate(QueryRequest command);
	
	
	@Override public abstract  void destroy();
	
	
	@Override public abstract  void detach();
	
	
	@Override public abstract  void forceUnhandledError();
	
	
	@Override public abstract  boolean TESTONLY_isSane();
}
