package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * The channel list became available: live TV can be started.
 */
public class ChannelAvailableCallback extends Function {
    private final VideoPlayerModelImpl owner;

    public ChannelAvailableCallback(VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.handleChannelListAvailability(true);
        return null;
    }
}
