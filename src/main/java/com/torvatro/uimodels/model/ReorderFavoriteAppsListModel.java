package com.torvatro.uimodels.model;

/**
 * The user's favourite partner apps in the order they choose.
 */
public interface ReorderFavoriteAppsListModel
{
}
