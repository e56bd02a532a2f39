package com.torvatro.uimodels.model.channel;

/**
 * Whether a station can be streamed, and if not why: no tuning URIs, no DRM server, no matching
 * configuration for this device, or no configuration at all.
 */
public enum StreamChannelPlayability {
    PLAYABLE,
    UNPLAYABLE_NO_TUNING_URIS,
    UNPLAYABLE_NO_DRM_SERVER,
    UNPLAYABLE_NO_MATCH,
    UNPLAYABLE_NO_CONFIG
}
