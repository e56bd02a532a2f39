package com.torvatro.uimodels.model.stream.sideload;

/**
 * Options of a download.
 */
public interface SideLoadingOptionModel {
}
