package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Runs a target function for VideoPlayerModelImpl.callBack: clears the pending delayed call first, so the target may schedule the next one.
 */
public class DelayedCallback extends Function {
    private final Function target;
    private final VideoPlayerModelImpl owner;

    public DelayedCallback(Function target, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.target = target;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.mDelayedCall = null;
        this.target.__hx_invoke0_o();
        return null;
    }
}
