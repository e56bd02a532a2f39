package com.torvatro.uimodels.model;

/**
 * Told when the data of a model changed.
 */
public interface ModelChangeListener
{
	void onModelChanged();
}
