package com.torvatro.uimodels.model.channel;

/**
 * Where a channel's video comes from, as far as the UI cares: an IP stream the app plays, a
 * partner app the channel tunes in (app linear), or not known.
 */
public enum ChannelGeneralSourceType {
    UNKNOWN,
    IP_STREAM,
    APP_LINEAR
}
