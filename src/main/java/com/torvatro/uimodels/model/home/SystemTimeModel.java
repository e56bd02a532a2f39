package com.torvatro.uimodels.model.home;

/**
 * The current time as the service sees it.
 */
public interface SystemTimeModel
{
}
