package com.torvatro.uimodels.stream.drm;

import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;

/**
 * The DRM a stream on this (mobile) device uses: system, licence server and the extra header of
 * licence requests.
 */
public interface MobileDrmConfiguration {
    WatchVideoDrmType getMobileDrmServerType();

    String getMobileDrmServerUrl();

    /** Name of the extra header of licence requests, or null when there is none. */
    String getMobileDrmCustomHeaderName();

    String getMobileDrmCustomHeaderValue(String headerName);
}
