/*
 * Creates the minders and query bags the queries layer uses, from one lazily built shared
 * instance. Both static-result methods build a StaticResultMinder. The count-offset methods build
 * a CountOffsetMinder set up either for Trio requests with a channel or for OpenAPI operations
 * with properties. The id-resolve methods build an IdResolveMinder or GroupedIdResolveMinder, each
 * with sendInitiallyWithoutInitialQuery off.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.ds.ItemId;
import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.OpenApiOperation;
import unnamed.QueryRequest;

/**
 * The app's minder factory (get()): query bags, static and paged minders, and id-resolve
 * minders.
 */
public class QueryBagFactory extends HxObject implements QueryMinderFactory
{
	private static QueryBagFactory gInstance;

	/**
	 * Synchronized so concurrent first calls share one instance.
	 */
	public static synchronized QueryBagFactory get()
	{
		if (gInstance == null)
			gInstance = new QueryBagFactory();
		return gInstance;
	}

	@Override
	public OrderableMinder createOrderableStaticResultMinder(Minder source, Array<QueryRequest> items, Function idGenerator)
	{
		return new StaticResultMinder(source, items, idGenerator);
	}

	@Override
	public SwitchableMinder createStaticResultMinder(Minder source, Array items, Function idGenerator)
	{
		return new StaticResultMinder(source, items, idGenerator);
	}

	@Override
	public Minder createCountOffsetMinder(ITrioObject message, String name, QueryPattern queryPattern, CountQueryHandler queryHandler,
			MindRpcChannel channel, MonitorQueryListener listener, CountOffsetListener countOffsetListener)
	{
		// The channel goes in as the minder's query properties; no query listener is set, so
		// mutateRequest forwards nothing.
		return new CountOffsetMinder(message, name, queryPattern, queryHandler, channel, listener, countOffsetListener, null);
	}

	@Override
	public Minder createCloudCountOffsetMinder(OpenApiOperation openApiQuery, String name, QueryListener listener, QueryProperties properties)
	{
		// With no count handler, resolveNumResults falls back to the base class; the listener is
		// also where mutateRequest sends the OpenAPI operation's offset and count.
		return new CountOffsetMinder(openApiQuery, name, null, null, properties, null, null, listener);
	}

	/** callback: the items query when it is a request (else the message serves for both). */
	@Override
	public IdResolveMinder createIdResolveMinder(QueryRequest message, String name, QueryPattern queryPattern, Object listener, Function mapFunction,
			MindRpcChannel channel, Object callback, Object idField, ResolveOptions resolveOptions, Object context)
	{
		// A callback that is not a request makes the message serve as both the id query and the
		// items query; idField and resolveOptions go through, and context is not passed on.
		return new IdResolveMinder(message, callback instanceof QueryRequest ? (QueryRequest) callback : message, queryPattern, false, mapFunction,
				name, channel, listener, idField, resolveOptions);
	}

	@Override
	public IdResolveMinder createGroupedIdResolveMinder(QueryRequest message, String name, QueryPattern queryPattern, Object callback, Function mapfunc,
			MindRpcChannel channel)
	{
		return new GroupedIdResolveMinder(message, callback instanceof QueryRequest ? (QueryRequest) callback : message, queryPattern, false, mapfunc,
				name, channel);
	}

	@Override
	public OrderableMinder<ItemId> createOrderableIdResolveMinder(QueryRequest message, String name, QueryPattern queryPattern, Object listener,
			Function mapFunction, MindRpcChannel channel)
	{
		// With no id field or options, rows are matched to requested ids by position and each
		// batch holds up to 25 ids.
		return new IdResolveMinder(message, message, queryPattern, false, mapFunction, name, channel, listener, null, null);
	}

	@Override
	public QueryBag createQueryBag(String name, QuiesceActivityLevel activityLevel)
	{
		// Each call returns a new QueryBagImpl.
		return new QueryBagImpl(name, activityLevel);
	}
}
