package com.torvatro.uimodels.model.stream.sideload;

/**
 * The downloads of the app.
 */
public interface SideLoadingModel {
}
