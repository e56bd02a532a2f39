package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Matches the text service the player has selected (Lambda.find).
 */
public class ActiveTextServicePredicate extends Function {
    private final VideoPlayerModelImpl owner;

    public ActiveTextServicePredicate(VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        Object info = args.__get(0);
        return info instanceof com.torvatro.platform.video.ITextServiceInfo
                && ((com.torvatro.platform.video.ITextServiceInfo) info).get_id() == this.owner.mPlayer.get_state().get_textServiceId();
    }
}
