package com.torvatro.uimodels.model.guide;

/**
 * Which channels the guide lists: all, the favourites, or the channels that can be streamed.
 * The name is stored in the preferences (ChannelFilterStickyDataV2) and read back with valueOf.
 */
public enum GuideChannelFilterType {
    ALL_CHANNELS,
    FAVORITE_CHANNELS,
    STREAMABLE_CHANNELS
}
