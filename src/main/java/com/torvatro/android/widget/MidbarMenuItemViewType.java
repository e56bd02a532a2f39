package com.torvatro.android.widget;

/**
 * How a midbar item is drawn: as a text button or as an icon button.
 */
public enum MidbarMenuItemViewType {
    TEXT,
    ICON
}
