package com.torvatro.uimodels.model;

/**
 * A model with a listener that is started, stopped and destroyed.
 */
public interface StartStopModel
{
	void setListener(ModelListener2 listener);

	void start();

	void stop();

	void destroy();
}
