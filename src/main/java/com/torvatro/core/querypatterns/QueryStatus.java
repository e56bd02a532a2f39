package com.torvatro.core.querypatterns;

/**
 * Where a query is: not started, waiting, answered with more to come (NON_FINAL), answered for
 * good (FINAL), failed (ERROR) or sent without waiting for an answer (FORGOTTEN).
 */
public enum QueryStatus
{
	UNSTARTED, IN_PROGRESS, NON_FINAL, FINAL, ERROR, FORGOTTEN;
}
