package com.torvatro.shared.common;

/**
 * How much detail a content view model fetches: HIGHLIGHT for a summary (e.g. the info pane),
 * ACTIONS for the full content screen with its actions.
 */
public enum ContentDetailLevel {
    HIGHLIGHT,
    ACTIONS
}
