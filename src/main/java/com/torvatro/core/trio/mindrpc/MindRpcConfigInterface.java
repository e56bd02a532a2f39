package com.torvatro.core.trio.mindrpc;

import haxe.lang.IHxObject;
import haxe.root.Array;

/**
 * What a MindRpc context reads from its configuration: where the service is, which body it
 * speaks for, and the test-only fault settings the debug context uses.
 */
public interface MindRpcConfigInterface extends IHxObject
{
	public String get_Host();
	public int get_Port();
	public String get_Protocol();
	public String get_BodyId();
	public String get_endpointId();
	public int get_MindVersion();
	public int get_ServiceVersion();
	public int get_RequestTimeout();
	public boolean get_UseDevContext();
	public String get_QueryFailureType();
	public int get_QueryFailureIterationNum();
	public String get_QueryFailureTypeRanges();
	public String get_QueryDropType();
	public String get_QueryDelayTypeRanges();
	public Array<Object> get_QueryFailureRange();
	public Array<Object> get_QueryReceiptFailureRange();
	public String get_QueryFailureCriticalities();
	public String get_QueryEmptyResposes();
}
