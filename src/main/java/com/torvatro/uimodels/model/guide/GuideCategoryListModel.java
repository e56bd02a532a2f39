package com.torvatro.uimodels.model.guide;

/**
 * The categories the guide options offer; handed to the option controller of the guide options.
 */
public interface GuideCategoryListModel
{
}
