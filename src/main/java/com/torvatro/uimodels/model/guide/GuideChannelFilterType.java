package com.torvatro.uimodels.model.guide;

/**
 * Which channels the guide lists: all, the favourites, or the channels that can be streamed.
 * The name is stored in the preferences (ChannelFilterStickyDataV2) and read back with valueOf.
 */
public enum GuideChannelFilterType {
    ALL_CHANNELS,
    FAVORITE_CHANNELS,
    STREAMABLE_CHANNELS,
    /** The channels the account receives (its lineup). */
    RECEIVED_CHANNELS,
    /** The channels of live-TV partner apps. */
    LIVE_TV_APP_CHANNELS
}
