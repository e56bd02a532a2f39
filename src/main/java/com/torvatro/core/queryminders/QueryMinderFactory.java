/*
 * Contract for building the Minder variants the query layer uses. The static-result builders wrap
 * a source Minder with a fixed item array and an id-generating function. The count-offset builders
 * take either a trio message with pattern, handler, channel and two listeners, or an
 * OpenApiOperation with a QueryListener and QueryProperties. The id-resolve builders take a
 * request, pattern, mapping function and channel, and createQueryBag needs only a name and an
 * activity level.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.service.transport.QueryProperties;

import unnamed.QueryRequest;

public interface QueryMinderFactory extends haxe.lang.IHxObject
{
	public abstract  OrderableMinder createOrderableStaticResultMinder(Minder source, haxe.root.Array<QueryRequest> items, haxe.lang.Function idGenerator);
	
	
	/**
	 * Unlike the orderable variant, the result is switchable, so its data array or input minder
	 * can be replaced later.
	 */
	public abstract  SwitchableMinder createStaticResultMinder(Minder source, haxe.root.Array items, haxe.lang.Function idGenerator);
	
	
	public abstract  Minder createCountOffsetMinder(com.torvatro.core.trio.ITrioObject message, java.lang.String name, com.torvatro.core.querypatterns.QueryPattern queryPattern, CountQueryHandler queryHandler, com.torvatro.core.trio.mindrpc.MindRpcChannel channel, MonitorQueryListener listener, CountOffsetListener countOffsetListener);
	
	
	public abstract  Minder createCloudCountOffsetMinder(unnamed.OpenApiOperation openApiQuery, java.lang.String name, QueryListener listener, QueryProperties properties);
	
	
	public abstract  IdResolveMinder createIdResolveMinder(QueryRequest message, java.lang.String name, com.torvatro.core.querypatterns.QueryPattern queryPattern, java.lang.Object listener, haxe.lang.Function mapFunction, com.torvatro.core.trio.mindrpc.MindRpcChannel channel, java.lang.Object callback, java.lang.Object idField, ResolveOptions resolveOptions, java.lang.Object context);
	
	
	public abstract  IdResolveMinder createGroupedIdResolveMinder(QueryRequest message, java.lang.String name, com.torvatro.core.querypatterns.QueryPattern queryPattern, java.lang.Object callback, haxe.lang.Function mapfunc, com.torvatro.core.trio.mindrpc.MindRpcChannel channel);
	
	
	public abstract  OrderableMinder<com.torvatro.core.ds.ItemId> createOrderableIdResolveMinder(QueryRequest message, java.lang.String name, com.torvatro.core.querypatterns.QueryPattern queryPattern, java.lang.Object listener, haxe.lang.Function mapFunction, com.torvatro.core.trio.mindrpc.MindRpcChannel channel);
	
	
	public abstract  QueryBag createQueryBag(java.lang.String name, com.torvatro.core.pf.quiesce.QuiesceActivityLevel activityLevel);
}
