package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Counts subtitle text services (the ones that are not closed captions).
 */
public class SubtitleCounter extends Function {
    /** Stateless: one shared instance, made on first use by the caller. */
    public static SubtitleCounter instance;


    public SubtitleCounter() {
        super(-1, -1);
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        Object item = args.__get(0);
        return item instanceof com.torvatro.platform.video.ITextServiceInfo && !(item instanceof com.torvatro.platform.video.IClosedCaptionServiceInfo);
    }
}
