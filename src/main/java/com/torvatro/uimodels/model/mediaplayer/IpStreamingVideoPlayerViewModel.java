package com.torvatro.uimodels.model.mediaplayer;

import haxe.ds.StringMap;

/**
 * The video player view model of IP streamed content (live, VOD): it carries the content's
 * internal rating levels for the parental checks.
 */
public interface IpStreamingVideoPlayerViewModel extends VideoPlayerViewModel {
    /** Rating type name to the level of the content's internal rating. */
    StringMap<Object> getInternalRatingTypeToLevelMap();
}
