package com.torvatro.uimodels.model;

import haxe.lang.IHxObject;

/**
 * The status of the service features for a body (which features are on for it), as the
 * feature status search answers.
 */
public interface FeatureStatusModel extends IHxObject
{
	void setListener(ModelListener2 listener);

	void start();

	void stop();

	void destroy();
}
