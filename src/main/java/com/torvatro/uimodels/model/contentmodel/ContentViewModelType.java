package com.torvatro.uimodels.model.contentmodel;

/**
 * Kind of content a content view model describes, where the UI treats it apart: an empty guide
 * cell or row, a downloaded (side-loaded) item, a walled-garden VOD item, a sports team.
 */
public enum ContentViewModelType {
    CONTENT,
    EMPTY_CELL,
    EMPTY_ROW,
    SIDELOADING,
    WALLED_GARDEN_VOD,
    TEAM
}
