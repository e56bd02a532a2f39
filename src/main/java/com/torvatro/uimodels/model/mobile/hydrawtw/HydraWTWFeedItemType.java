package com.torvatro.uimodels.model.mobile.hydrawtw;

/** TODO */
public enum HydraWTWFeedItemType {
    MOVIE,
    SERIES
}
