package com.torvatro.uimodels.model.mobile.hydrawtw;

/**
 * Kind of a What to Watch feed item.
 */
public enum HydraWTWFeedItemType {
    MOVIE,
    SERIES
}
