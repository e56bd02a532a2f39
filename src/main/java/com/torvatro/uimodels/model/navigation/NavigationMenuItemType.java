package com.torvatro.uimodels.model.navigation;

/**
 * The entries of the app's navigation menu; a device says which are enabled, which are shown and
 * which screen comes first.
 */
public enum NavigationMenuItemType {
    HOME,
    GUIDE,
    WHAT_TO_WATCH,
    HYDRA_WHAT_TO_WATCH,
    MY_SHOWS,
    SEARCH,
    ON_DEMAND,
    MANAGE,
    SETTINGS,
    HELP
}
