package com.torvatro.uimodels.model.search;

/** TODO */
public interface SearchModel {
}
