/*
 * Holds a play result and a code fixed at construction; when invoked it passes them to the owner's
 * dispatchPlayResult and ignores the invocation's arguments.
 */
package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Delivers a play result after the call that produced it has returned.
 */
public class PlayResultReporter extends Function {
    private final com.torvatro.shared.common.VideoPlayResult result;
    private final VideoPlayerModelImpl owner;
    private final int code;

    public PlayResultReporter(com.torvatro.shared.common.VideoPlayResult result, VideoPlayerModelImpl owner, int code) {
        super(-1, -1);
        this.result = result;
        this.owner = owner;
        this.code = code;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        // Details are always null here, so the listener gets only the result and the subcode.
        this.owner.dispatchPlayResult(this.result, this.code, null);
        return null;
    }
}
