package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Closes the session (and stops playback) once the delayed call runs.
 */
public class CloseSessionLaterCallback extends Function {
    private final VideoPlayerModelImpl owner;

    public CloseSessionLaterCallback(VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.closeSessionInternal(null);
        return null;
    }
}
