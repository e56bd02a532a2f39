package com.torvatro.uimodels.model.stream.sideload;

/**
 * An item that can be downloaded.
 */
public interface SideLoadItem {
}
