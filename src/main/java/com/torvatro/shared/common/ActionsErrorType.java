package com.torvatro.shared.common;

/**
 * Why content actions could not be offered.
 */
public enum ActionsErrorType {
    CONTENT_NOT_FOUND_ERROR,
    INFO_NOT_AVAILABLE,
    PPV_OFFER_INFO_NOT_AVAILABLE,
    /** The query for the content failed. */
    QUERY_ERROR
}
