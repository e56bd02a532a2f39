package com.torvatro.uimodels.model.explore;

/** TODO */
public enum ExploreActionsFilter {
    DOWNLOADS,
    EPISODES
}
