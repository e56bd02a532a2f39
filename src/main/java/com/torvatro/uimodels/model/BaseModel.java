package com.torvatro.uimodels.model;

/**
 * The life cycle shared by the simple models: a listener, start, stop and destroy.
 */
public interface BaseModel
{
	void setListener(ModelListener2 listener);

	void start();

	void stop();

	void destroy();
}
