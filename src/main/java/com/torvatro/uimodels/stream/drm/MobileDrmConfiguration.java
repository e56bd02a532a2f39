package com.torvatro.uimodels.stream.drm;

import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;

/**
 * The DRM system a stream on this (mobile) device uses.
 */
public interface MobileDrmConfiguration {
    WatchVideoDrmType getMobileDrmServerType();
}
