package com.torvatro.core.queryminders;

import haxe.lang.IHxObject;

import unnamed.QueryRequest;

/**
 * Adjusts a paged Trio request for the run of rows about to be fetched (e.g. sets its offset
 * and count, or the channels of the rows).
 */
public interface MonitorQueryListener extends IHxObject
{
	public void mutateRequest(QueryRequest request, int offset, int count);
}
