package com.torvatro.uimodels.model.channel;

/**
 * Constants for channel logos.
 */
public final class ChannelLogoConstants {

    /** Logo index of a channel that has no logo. */
    public static final int INVALID_LOGO_INDEX = -1;

    private ChannelLogoConstants() {
    }
}
