package com.torvatro.uimodels.utils;

/**
 * A content model that carries the live-log query id of the search it came from.
 */
public interface LiveLogProvider {

    String getLiveLogQueryId();
}
