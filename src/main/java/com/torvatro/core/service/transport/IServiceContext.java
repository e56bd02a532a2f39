package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * The part of a service context that the app's lifecycle code drives: pausing and resuming its
 * connection when the app goes to the background and comes back.
 */
public interface IServiceContext extends IHxObject
{
	public void suspend();
	public void resume();
}
