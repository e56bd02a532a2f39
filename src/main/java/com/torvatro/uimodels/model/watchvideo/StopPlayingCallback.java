package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Called by the player once playback has stopped; tells the model, which answers the listener.
 */
public class StopPlayingCallback extends Function {
    private final PlayResultListener listener;
    private final VideoPlayerModelImpl owner;

    public StopPlayingCallback(PlayResultListener listener, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.stopRequestCallback(this.listener);
        return null;
    }
}
