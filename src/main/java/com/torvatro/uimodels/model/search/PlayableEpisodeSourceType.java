package com.torvatro.uimodels.model.search;

/** TODO */
public enum PlayableEpisodeSourceType {
    LIVE_TV,
    RECORDING,
    UNAVAILABLE,
    VIDEO_PROVIDER
}
