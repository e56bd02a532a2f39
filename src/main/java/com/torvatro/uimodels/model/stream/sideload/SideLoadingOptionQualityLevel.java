package com.torvatro.uimodels.model.stream.sideload;

/**
 * Quality a download is transcoded at.
 */
public enum SideLoadingOptionQualityLevel {
    BASIC,
    MEDIUM,
    BEST
}
