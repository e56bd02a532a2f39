package com.torvatro.uimodels.stream.drm;

import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;

import haxe.ds.StringMap;

/**
 * DRM settings of a stream: the licence server, its DRM system and extra headers of licence
 * requests.
 */
public interface DrmConfiguration extends MobileDrmConfiguration {
    String getDrmServerUrl();

    WatchVideoDrmType getDrmServerType();

    /** Headers to add to licence requests; null when none. */
    StringMap<String> getDrmCustomHeaders();
}
