package com.torvatro.uimodels.model;

import haxe.lang.IHxObject;

/**
 * A model with the usual life cycle: a listener told when it starts, is ready or fails, and
 * start, stop and destroy.
 */
public interface Model extends IHxObject
{
	void setListener(ModelListener2 listener);

	/** Models with more than one listener: adds one (setListener replaces the only one). */
	void addListener(ModelListener2 listener);

	void removeListener(ModelListener2 listener);

	void start();

	void stop();

	void destroy();
}
