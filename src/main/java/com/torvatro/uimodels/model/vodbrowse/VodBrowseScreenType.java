package com.torvatro.uimodels.model.vodbrowse;

/**
 * How a VOD browse folder is shown. TEXT_CURRENT_RENTALS is the list of the user's rentals,
 * which is never the default selection.
 */
public enum VodBrowseScreenType {
    TEXT_LIST,
    TEXT_CURRENT_RENTALS,
    POSTER_GRID
}
