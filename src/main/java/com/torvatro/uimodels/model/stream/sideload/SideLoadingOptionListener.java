package com.torvatro.uimodels.model.stream.sideload;

/**
 * Told when download options are ready.
 */
public interface SideLoadingOptionListener {
}
