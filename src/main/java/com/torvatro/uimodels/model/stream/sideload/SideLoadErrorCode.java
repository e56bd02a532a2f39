package com.torvatro.uimodels.model.stream.sideload;

/**
 * Why a download could not be prepared.
 */
public enum SideLoadErrorCode {
    NO_RECORDING,
    RECORDING_SEARCH_FAILED
}
