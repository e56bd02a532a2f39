package com.torvatro.uimodels.model;

/**
 * Which mind version to ask for: the local one, the remote one, or the best of both.
 */
public enum MindVersionType
{
	LOCAL,
	REMOTE,
	BEST
}
