package com.torvatro.core.queryminders;

import com.torvatro.shared.util.GlobalMonitorQuery;

import haxe.lang.IHxObject;

import unnamed.QueryRequest;

/**
 * Adjusts a paged Trio request for the run of rows about to be fetched (e.g. sets its offset
 * and count, or the channels of the rows), and hears new responses of the global monitoring
 * queries it follows.
 */
public interface MonitorQueryListener extends IHxObject
{
	public void mutateRequest(QueryRequest request, int offset, int count);

	/** A global monitoring query (e.g. the tuner state) the listener follows has a new response. */
	public void updateWithMonitoringQueryResponse(GlobalMonitorQuery query);
}
