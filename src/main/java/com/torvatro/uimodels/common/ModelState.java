package com.torvatro.uimodels.common;

/**
 * Load state of a query-backed model: not yet started, its query context not ready, a query in
 * progress (first, retry or refresh), ready (from the service or restored from the cache), or an
 * empty or failed answer (with or without a scheduled retry).
 */
public enum ModelState {
    UNKNOWN,
    CONTEXT_NOT_READY,
    INVALID_QUERY,
    QUERY_INPROGRESS,
    REFRESH_QUERY_INPROGRESS,
    READY,
    READY_RESTORED,
    EMPTY_RESPONSE,
    EMPTY_RESPONSE_RETRY,
    EMPTY_RESPONSE_RETRY_QUERY_INPROGRESS,
    ERROR_RESPONSE,
    ERROR_RESPONSE_RETRY,
    ERROR_RESPONSE_RETRY_QUERY_INPROGRESS,
    QUERY_FAILED
}
