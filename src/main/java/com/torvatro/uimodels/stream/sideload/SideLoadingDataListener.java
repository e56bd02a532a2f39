package com.torvatro.uimodels.stream.sideload;

/**
 * Told when download data changes.
 */
public interface SideLoadingDataListener {
}
