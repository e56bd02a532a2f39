package com.torvatro.uimodels.utils;

/**
 * A model that knows the live-log query id of the search it came from, so playback events can
 * be tied to it.
 */
public interface LiveLogQueryIdProvider {

    String getLiveLogQueryId();
}
