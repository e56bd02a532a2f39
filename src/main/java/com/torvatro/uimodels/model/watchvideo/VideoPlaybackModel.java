package com.torvatro.uimodels.model.watchvideo;

/**
 * The full-screen playback model of the app: what the video screen was opened with and the
 * content data fetched for it ahead of the player.
 */
public interface VideoPlaybackModel {
    /** Keeps (or with null, forgets) the model the video screen was opened with. */
    void cacheScreenArgumentModel(Object screenArgumentModel);

    Object getScreenArgumentModel();
}
