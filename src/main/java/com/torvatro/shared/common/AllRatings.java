package com.torvatro.shared.common;

/**
 * One rating scale for all content: the MPAA (film) and TV ratings, USE_INTERNAL when the device
 * rates content itself, UNKNOWN when the content has no rating.
 */
public enum AllRatings {
    UNKNOWN,
    USE_INTERNAL,
    MPAA_G,
    MPAA_PG,
    MPAA_PG_13,
    MPAA_R,
    MPAA_NC_17,
    MPAA_NR,
    TV_Y,
    TV_Y_7,
    TV_G,
    TV_PG,
    TV_14,
    TV_MA,
    TV_NR
}
