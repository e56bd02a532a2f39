package com.torvatro.core.trio.mindrpc;

/**
 * Which mind's schema version to use: the best one known, the local box's or the remote
 * service's.
 */
public enum MindVersionType
{
	BEST, LOCAL, REMOTE;
}
