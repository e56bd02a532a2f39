package com.torvatro.uimodels.model.watchvideo;

/**
 * DRM system a stream is protected with. The order is the number the DEFAULT_DRM_TYPE setting
 * uses (see DrmTypeConverter.fromInt).
 */
public enum WatchVideoDrmType {
    NONE,
    WIDEVINE,
    FAIR_PLAY,
    VERIMATRIX,
    PLAYREADY
}
