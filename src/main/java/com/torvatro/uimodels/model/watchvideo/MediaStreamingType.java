package com.torvatro.uimodels.model.watchvideo;

/**
 * How an IP VOD asset is to be streamed.
 */
public enum MediaStreamingType {
    VOD,
    STARTOVER_OR_CATCHUP
}
