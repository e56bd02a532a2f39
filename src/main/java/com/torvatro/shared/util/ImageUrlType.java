package com.torvatro.shared.util;

/**
 * Kind of artwork asked for with an image URL.
 */
public enum ImageUrlType {
    ATMOSPHERIC,
    MOVIE_POSTER,
    EPISODE_BANNER
}
