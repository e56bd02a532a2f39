package com.torvatro.uimodels.model;

/**
 * The life cycle of a model: created, started, ready with data, failed, stopped, destroyed.
 */
public enum ModelRunningState
{
	NEW,
	STARTED,
	READY,
	ERROR,
	STOPPED,
	DESTROYED
}
