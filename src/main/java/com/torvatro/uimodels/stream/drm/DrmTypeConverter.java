package com.torvatro.uimodels.stream.drm;

import com.torvatro.core.trio.DrmType;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;

/**
 * Converts between the service's DrmType, the number of the DEFAULT_DRM_TYPE setting and the
 * app's WatchVideoDrmType.
 */
public final class DrmTypeConverter {
    private DrmTypeConverter() {
    }

    /** The app's type of a service DRM type; fallback for none or an unsupported one. */
    public static WatchVideoDrmType fromDrmType(DrmType drmType, WatchVideoDrmType fallback) {
        if (drmType == null) {
            return fallback;
        }
        switch (drmType) {
            case WIDEVINE:
                return WatchVideoDrmType.WIDEVINE;
            case FAIRPLAY:
                return WatchVideoDrmType.FAIR_PLAY;
            case VERIMATRIX:
                return WatchVideoDrmType.VERIMATRIX;
            case PLAYREADY:
                return WatchVideoDrmType.PLAYREADY;
            default:
                return fallback;
        }
    }

    /** The type of a setting number (WatchVideoDrmType order); NONE when out of range. */
    public static WatchVideoDrmType fromInt(int value) {
        WatchVideoDrmType[] all = WatchVideoDrmType.values();
        return value >= 0 && value < all.length ? all[value] : WatchVideoDrmType.NONE;
    }

    static WatchVideoDrmType fromName(String name) {
        if (name != null) {
            try {
                return WatchVideoDrmType.valueOf(name);
            } catch (IllegalArgumentException e) {
                return WatchVideoDrmType.NONE;
            }
        }
        return WatchVideoDrmType.NONE;
    }
}
