package com.torvatro.uimodels.model.explore;

/** TODO */
public interface ExploreModel {
}
