package com.torvatro.uimodels.model.stream.sideload;

/**
 * Where a download of a partly watched show starts.
 */
public enum SideLoadingOptionStartFromPoint {
    BEGINNING,
    PAUSE_POINT
}
