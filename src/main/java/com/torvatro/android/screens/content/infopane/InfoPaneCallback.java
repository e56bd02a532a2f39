package com.torvatro.android.screens.content.infopane;

/**
 * The info pane as seen by the flows it starts.
 */
public interface InfoPaneCallback extends InfoPaneFragment2 {
}
