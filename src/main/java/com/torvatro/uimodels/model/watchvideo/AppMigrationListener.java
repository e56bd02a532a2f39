package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Called by the player with the result of a play request (result, subcode, details); hands it to the model with the listener of that request.
 */
public class AppMigrationListener extends Function {
    private final PlayResultListener listener;
    private final VideoPlayerModelImpl owner;

    public AppMigrationListener(PlayResultListener listener, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        com.torvatro.shared.common.VideoPlayResult result = (com.torvatro.shared.common.VideoPlayResult) args.__get(0);
        int subcode = args.length > 1 && args.__get(1) != null ? haxe.lang.Runtime.toInt(args.__get(1)) : 0;
        String details = args.length > 2 ? haxe.lang.Runtime.toString(args.__get(2)) : null;
        this.owner.playRequestCallback(this.listener, result, subcode, details);
        return null;
    }
}
