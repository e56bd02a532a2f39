package com.torvatro.core.trio.mindrpc;

import haxe.lang.Function;
import haxe.lang.IHxObject;

/**
 * The test controls of the debug MindRpc context: forced failures, dropped request types and
 * simulated incoming requests.
 */
public interface DebugJsonContext extends IHxObject
{
	public void startQueryFailures();
	public void endQueryFailures();
	public void addQueryDropTypes(String queryDropTypes);
	public void removeQueryDropTypes(String queryRemoveDropTypes);
	public void simulateIncomingRequest(String jsonResponse, Function callback);
}
