package com.torvatro.uimodels.model.search;

/**
 * A search of the service (by text), giving its result lists.
 */
public interface SearchModel
{
}
