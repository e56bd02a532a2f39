package com.torvatro.uimodels.model.search;

/**
 * Where the next playable episode of a series can be watched: a recording, live TV, a video
 * provider, or nowhere.
 */
public enum PlayableEpisodeSourceType {
    UNAVAILABLE,
    RECORDING,
    LIVE_TV,
    VIDEO_PROVIDER
}
