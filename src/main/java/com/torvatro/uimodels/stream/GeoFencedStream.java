package com.torvatro.uimodels.stream;

/**
 * Marks a stream that may only be played in some regions: the player reports an HTTP 403 on it
 * as a geo-location refusal.
 */
public interface GeoFencedStream {
}
