package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Re-checks the location restrictions after the in-home grace period changed.
 */
public class GracePeriodCallback extends Function {
    private final VideoPlayerModelImpl owner;

    public GracePeriodCallback(VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.checkLocationRestrictions(null);
        return null;
    }
}
