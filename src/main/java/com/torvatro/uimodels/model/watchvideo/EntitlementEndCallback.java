/*
 * Timer callback that stops playback through the owning player model once the playing content's
 * entitlement window ends.
 */
package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Entitlement of the playing content has ended: playback stops.
 */
public class EntitlementEndCallback extends Function {
    private final VideoPlayerModelImpl owner;

    public EntitlementEndCallback(VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        // Cleared first, so the model no longer holds a timer that has already fired.
        this.owner.mEntitlementTimer = null;
        this.owner.stopPlayback(null);
        return null;
    }
}
