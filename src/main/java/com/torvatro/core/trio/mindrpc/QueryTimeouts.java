/*
 * Maps each QueryTimeoutValue kind to a fixed timeout, filled once when the class loads and read
 * through the static get.
 */
package com.torvatro.core.trio.mindrpc;

import haxe.ds.EnumValueMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class QueryTimeouts extends HxObject
{
	/**
	 * Both constructors leave the instance empty, since the class keeps no per-instance state.
	 */
	public QueryTimeouts(EmptyObject empty)
	{
	}
	
	
	public QueryTimeouts()
	{
		com.torvatro.core.trio.mindrpc.QueryTimeouts.__hx_ctor_com_torvatro_core_trio_mindrpc_QueryTimeouts(this);
	}
	
	
	public static void __hx_ctor_com_torvatro_core_trio_mindrpc_QueryTimeouts(com.torvatro.core.trio.mindrpc.QueryTimeouts instance)
	{
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new com.torvatro.core.trio.mindrpc.QueryTimeouts(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static Object __hx_create(Array arr)
	{
		return new com.torvatro.core.trio.mindrpc.QueryTimeouts();
	}
	
	
	/**
	 * Looks up the kind in gTimeouts and converts the boxed entry with Runtime.toInt. For example,
	 * get(QueryTimeoutValue.QUICK) returns 2000 and get(DEFAULT) returns -1.
	 */
	public static int get(com.torvatro.core.trio.mindrpc.QueryTimeoutValue timeoutValue)
	{
		return ((int) (haxe.lang.Runtime.toInt(com.torvatro.core.trio.mindrpc.QueryTimeouts.gTimeouts.get(timeoutValue))) );
	}
	
	
	/**
	 * Public and mutable, so a set on this map changes what get returns for every caller. Kinds
	 * that share a value, such as STANDARD and OFFER_SEARCH at 15000, are separate keys, so
	 * changing one leaves the other unchanged.
	 */
	public static EnumValueMap<QueryTimeoutValue, Object> gTimeouts;
	
	// Timeout in milliseconds for each query kind
	static
	{
		// Filled as a local map and assigned to gTimeouts only after every entry is in.
		EnumValueMap<QueryTimeoutValue, Object> timeouts = new EnumValueMap<QueryTimeoutValue, Object>();
		// DEFAULT is the only negative entry. Every other entry is a positive duration: 120000 for
		// VERY_LONG is two minutes, and 777 for TESTONLY_TIMEOUT is under one second.
		timeouts.set(QueryTimeoutValue.DEFAULT, -1);
		timeouts.set(QueryTimeoutValue.ONE_SECOND, 1000);
		timeouts.set(QueryTimeoutValue.QUICK, 2000);
		timeouts.set(QueryTimeoutValue.STANDARD, 15000);
		timeouts.set(QueryTimeoutValue.STANDARD_LONG, 20000);
		timeouts.set(QueryTimeoutValue.MEDIUM_LONG, 40000);
		timeouts.set(QueryTimeoutValue.VERY_LONG, 120000);
		timeouts.set(QueryTimeoutValue.GA_VOICE_SEARCH, 15000);
		timeouts.set(QueryTimeoutValue.NETWORK_TROUBLESHOOT_DNS, 60000);
		timeouts.set(QueryTimeoutValue.NETWORK_TROUBLESHOOT_PORT, 60000);
		timeouts.set(QueryTimeoutValue.WISHLIST_STORE, 60000);
		timeouts.set(QueryTimeoutValue.MENU_LANGUAGE_SYNC, 60000);
		timeouts.set(QueryTimeoutValue.VOD_BROWSE_NODE_DISCOVERY, 60000);
		timeouts.set(QueryTimeoutValue.LOST_LOCAL_MIND_CONNECTION, 15000);
		timeouts.set(QueryTimeoutValue.DETECT_LOCAL_MIND_CONNECTION, 30000);
		timeouts.set(QueryTimeoutValue.SERVICE_LOGIN, 30000);
		timeouts.set(QueryTimeoutValue.PERSON_SEARCH, 65000);
		timeouts.set(QueryTimeoutValue.GRIDROW_SEARCH, 35000);
		timeouts.set(QueryTimeoutValue.COLLECTION_SEARCH, 30000);
		timeouts.set(QueryTimeoutValue.CONTENT_SEARCH, 20000);
		timeouts.set(QueryTimeoutValue.OFFER_SEARCH, 15000);
		timeouts.set(QueryTimeoutValue.CHANNEL_SEARCH, 12000);
		timeouts.set(QueryTimeoutValue.FOLDER_DELETE, 60000);
		timeouts.set(QueryTimeoutValue.UNIFIED_SEARCH, 10000);
		timeouts.set(QueryTimeoutValue.WALLED_GARDEN_MIX_SEARCH, 10000);
		timeouts.set(QueryTimeoutValue.WTW_QUERY_TIMEOUT, 20000);
		timeouts.set(QueryTimeoutValue.BODY_CONFIG_SEARCH, 5000);
		timeouts.set(QueryTimeoutValue.FEED_LIST_MODEL_LONG, 10000);
		timeouts.set(QueryTimeoutValue.FEED_ITEM_FIND_QUICK, 5000);
		timeouts.set(QueryTimeoutValue.QUICK_MENU_SHORTCUT_SEARCH, 5000);
		timeouts.set(QueryTimeoutValue.RECEIPT, 10000);
		timeouts.set(QueryTimeoutValue.TESTONLY_TIMEOUT, 777);
		gTimeouts = timeouts;
	}
	
}
