/*
 * Declares a MindRpcContext that adds an audit-tagging call and a call returning recent traffic as
 * a string.
 */
package com.torvatro.core.trio.mindrpc;

import haxe.lang.IHxObject;

public interface MindRpcAuditableContext extends IHxObject, MindRpcContext
{
	public void tagMonitoringQueryAudit(boolean crashDataCaptureMode, String crashTag);
	public String logRecentTraffic();
}
