package com.torvatro.uimodels.model.search;

/**
 * The results of a search, as a list.
 */
public interface SearchListModel
{
}
