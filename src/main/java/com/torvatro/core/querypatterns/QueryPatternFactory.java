/*
 * Contract for creating each query pattern kind. Monitor, listen, listen-allow-errors and notify
 * patterns are built from an ITrioObject and a MindRpcChannel, and all but notify also take a
 * QuiesceActivityLevel. Question-answer, command and fire-and-forget patterns are built from a
 * QueryRequest with QueryProperties, and only question-answer takes an activity level. The factory
 * also exposes a signal for unhandled errors and the preprocessor for service task parameters.
 */
package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.service.transport.ServiceTaskParamsPreprocessor;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

import unnamed.QueryRequest;
import unnamed.QuerySignals;

public interface QueryPatternFactory extends haxe.lang.IHxObject
{
	public abstract  QuerySignals get_unhandledErrorSignal();
	
	
	public abstract  ServiceTaskParamsPreprocessor getServiceTaskParamsPreprocessor();
	
	
	public abstract  IQueryMonitor createMonitor(ITrioObject reply, java.lang.String name, QuiesceActivityLevel activityLevel, MindRpcChannel channel);
	
	
	public abstract  IQueryListen createListen(ITrioObject msg, java.lang.String name, QuiesceActivityLevel activityLevel, MindRpcChannel channel);
	
	
	public abstract  IQueryListenAllowErrors createListenAllowErrors(ITrioObject reply, java.lang.String name, QuiesceActivityLevel activityLevel, MindRpcChannel channel);
	
	
	public abstract  IQueryQuestionAnswer createQuestionAnswer(QueryRequest msg, java.lang.String name, QuiesceActivityLevel activityLevel, QueryProperties options);
	
	
	public abstract  IQueryNotify createNotify(ITrioObject reply, java.lang.String name, MindRpcChannel channel);
	
	
	public abstract  QueryCommand createCommand(QueryRequest reply, java.lang.String name, QueryProperties options);
	
	
	public abstract  IQueryFireAndForget createFireAndForget(QueryRequest reply, java.lang.String name, QueryProperties options);
}
