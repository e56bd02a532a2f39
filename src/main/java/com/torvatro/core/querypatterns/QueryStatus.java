package com.torvatro.core.querypatterns;

public enum QueryStatus
{
	UNSTARTED, IN_PROGRESS, NON_FINAL, ERROR, FORGOTTEN;
}
