package com.torvatro.uimodels.model.guide;

/**
 * A category filter choice made on the guide options screen.
 */
public interface GuideFilterOptions
{
}
