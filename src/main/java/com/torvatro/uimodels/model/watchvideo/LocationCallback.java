/*
 * Callback for location changes: it asks the owning player model to check its location
 * restrictions again, the same step GracePeriodCallback takes.
 */
package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Re-checks the location restrictions after the location changed.
 */
public class LocationCallback extends Function {
    private final VideoPlayerModelImpl owner;

    public LocationCallback(VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.checkLocationRestrictions(null);
        return null;
    }
}
