package com.torvatro.uimodels.model.stream.sideload;

/**
 * A downloaded (or downloading) show.
 */
public interface SideLoadedContent {
}
