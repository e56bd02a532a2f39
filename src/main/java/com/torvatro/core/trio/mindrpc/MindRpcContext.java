/*
 * Declares the MindRpc context contract on top of ServiceContext: task calls that take a
 * MindRpcRequest, cache clearing, and getters for authorization, mind version and app info.
 * MindRpcContextManagerDelegate keeps one of these as its current context, calls destroy() on it
 * when it is replaced, and writes fields into the object that getContextAppInfo returns.
 */
package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.service.transport.ServiceContext;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.ITrioObject;

import haxe.ds.StringMap;
import haxe.lang.IHxObject;

import unnamed.QuerySignals;

public interface MindRpcContext extends IHxObject, ServiceContext
{
	public void cancelTask(MindRpcRequest request);
	public void clearCacheForRequest(ITrioObject tag, StringMap<String> options, MindRpcChannel establish);
	public void clearEntireCache();
	public void detachTask(MindRpcRequest request);
	public void sendUpdate(MindRpcRequest request, ITrioObject body);
	public QuerySignals get_timeOutErrorSignal();
	public BodyAuthenticateResponse getAuthorizationResponse();
	public int getSpecificMindVersion(MindVersionType mindType);
	public int setLocalmindVersion(int majorVersion);
	public boolean hasLocalmindVersionBeenSet();
	public MindRpcContextAppInfo getContextAppInfo();
}
