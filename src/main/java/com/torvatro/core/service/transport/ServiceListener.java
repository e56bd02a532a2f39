package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

import unnamed.QueryRequest;

/**
 * Receives a task's answers: each response object (a TrioError for a failure) and whether it is
 * the last one for that task.
 */
public interface ServiceListener extends IHxObject
{
	public void handleResponse(QueryRequest response, boolean isFinal);
}
