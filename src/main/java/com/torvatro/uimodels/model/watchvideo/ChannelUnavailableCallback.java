package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * The channel list could not be had: live TV fails.
 */
public class ChannelUnavailableCallback extends Function {
    private final VideoPlayerModelImpl owner;

    public ChannelUnavailableCallback(VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.handleChannelListAvailability(false);
        return null;
    }
}
