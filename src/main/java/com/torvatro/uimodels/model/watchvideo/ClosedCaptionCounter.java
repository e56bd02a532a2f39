package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Counts closed caption text services.
 */
public class ClosedCaptionCounter extends Function {
    /** Stateless: one shared instance, made on first use by the caller. */
    public static ClosedCaptionCounter instance;


    public ClosedCaptionCounter() {
        super(-1, -1);
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        Object item = args.__get(0);
        return item instanceof com.torvatro.platform.video.IClosedCaptionServiceInfo;
    }
}
