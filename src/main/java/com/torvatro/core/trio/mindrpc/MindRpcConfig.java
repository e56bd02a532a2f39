/*
 * Holds a MindRpc context's settings as plain mutable fields, each exposed through a get_ and a
 * set_ method. Nothing validates or derives values: a setter stores its argument and returns it,
 * and a getter hands back the stored value, including any shared array. Defaults are the protocol
 * "tcp", empty strings for the fault settings, fresh empty arrays for the two ranges, and zero,
 * false or null elsewhere. toString gives a one-line summary of where the service is.
 */
package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.service.transport.ServiceContextConfig;

import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * A MindRpc context's configuration: the service's host and port (from the app's settings),
 * the protocol, the body id, the schema versions, the request timeout, and the fault-injection
 * settings copied from the app properties for the debug context.
 */
public class MindRpcConfig extends HxObject implements ServiceContextConfig, MindRpcConfigInterface
{
	public String mHost;
	public int mPort;
	public String mBodyId;
	/**
	 * The default matches the "tcp" plain-socket value that MindRpcConnection.setProtocol takes.
	 */
	public String mProtocol = "tcp";
	public String mEndpointId;
	public int mMindVersion;
	public int mServiceVersion;
	public int mRequestTimeout;
	public boolean mUseDevContext;
	/**
	 * The fault strings start empty rather than null, so their getters return non-null text until
	 * a setter stores null.
	 */
	public String mQueryFailureType = "";
	public int mQueryFailureIterationNum;
	public String mQueryFailureTypeRanges = "";
	public String mQueryDropType = "";
	public String mQueryDelayTypeRanges = "";
	/**
	 * Each config gets its own empty arrays; the getter returns that same array, so a caller that
	 * changes it changes this config.
	 */
	public Array<Object> mQueryFailureRange = new Array<Object>(new Object[]{});
	public Array<Object> mQueryReceiptFailureRange = new Array<Object>(new Object[]{});
	public String mQueryFailureCriticalities = "";
	public String mQueryEmptyResposes = "";

	/**
	 * Leaves host, body id and endpoint id null and the numbers zero until the setters run.
	 */
	public MindRpcConfig()
	{
	}

	@Override public String get_Host() { return mHost; }
	public String set_Host(String v) { return mHost = v; }
	@Override public int get_Port() { return mPort; }
	public int set_Port(int v) { return mPort = v; }
	@Override public String get_BodyId() { return mBodyId; }
	@Override public String set_BodyId(String v) { return mBodyId = v; }
	@Override public String get_Protocol() { return mProtocol; }
	public String set_Protocol(String v) { return mProtocol = v; }
	@Override public String get_endpointId() { return mEndpointId; }
	public String set_endpointId(String v) { return mEndpointId = v; }
	@Override public int get_MindVersion() { return mMindVersion; }
	public int set_MindVersion(int v) { return mMindVersion = v; }
	@Override public int get_ServiceVersion() { return mServiceVersion; }
	public int set_ServiceVersion(int v) { return mServiceVersion = v; }
	@Override public int get_RequestTimeout() { return mRequestTimeout; }
	public int set_RequestTimeout(int v) { return mRequestTimeout = v; }
	@Override public boolean get_UseDevContext() { return mUseDevContext; }
	public boolean set_UseDevContext(boolean v) { return mUseDevContext = v; }
	@Override public String get_QueryFailureType() { return mQueryFailureType; }
	public String set_QueryFailureType(String v) { return mQueryFailureType = v; }
	@Override public int get_QueryFailureIterationNum() { return mQueryFailureIterationNum; }
	public int set_QueryFailureIterationNum(int v) { return mQueryFailureIterationNum = v; }
	@Override public String get_QueryFailureTypeRanges() { return mQueryFailureTypeRanges; }
	public String set_QueryFailureTypeRanges(String v) { return mQueryFailureTypeRanges = v; }
	@Override public String get_QueryDropType() { return mQueryDropType; }
	public String set_QueryDropType(String v) { return mQueryDropType = v; }
	@Override public String get_QueryDelayTypeRanges() { return mQueryDelayTypeRanges; }
	public String set_QueryDelayTypeRanges(String v) { return mQueryDelayTypeRanges = v; }
	@Override public Array<Object> get_QueryFailureRange() { return mQueryFailureRange; }
	public Array<Object> set_QueryFailureRange(Array<Object> v) { return mQueryFailureRange = v; }
	@Override public Array<Object> get_QueryReceiptFailureRange() { return mQueryReceiptFailureRange; }
	public Array<Object> set_QueryReceiptFailureRange(Array<Object> v) { return mQueryReceiptFailureRange = v; }
	@Override public String get_QueryFailureCriticalities() { return mQueryFailureCriticalities; }
	public String set_QueryFailureCriticalities(String v) { return mQueryFailureCriticalities = v; }
	@Override public String get_QueryEmptyResposes() { return mQueryEmptyResposes; }
	public String set_QueryEmptyResposes(String v) { return mQueryEmptyResposes = v; }

	@Override
	public String toString()
	{
		return "MindRpcConfig(" + mProtocol + "://" + mHost + ":" + mPort + ", body " + mBodyId + ", schema " + mServiceVersion + ")";
	}
}
