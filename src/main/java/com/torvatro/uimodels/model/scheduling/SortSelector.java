package com.torvatro.uimodels.model.scheduling;

/**
 * Chooses the sort of a list model when it is created.
 */
public interface SortSelector
{
}
