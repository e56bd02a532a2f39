package com.torvatro.uimodels.model.watchvideo;

/**
 * A text track as the player model hands it to the screens.
 */
public interface TextTrackModel extends TextTrack {
}
