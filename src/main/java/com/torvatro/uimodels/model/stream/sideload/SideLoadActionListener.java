package com.torvatro.uimodels.model.stream.sideload;

/**
 * Told about the result of a download action.
 */
public interface SideLoadActionListener {
}
