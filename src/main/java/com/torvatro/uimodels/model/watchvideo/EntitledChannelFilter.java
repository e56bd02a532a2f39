package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Keeps the channels the account is entitled to.
 */
public class EntitledChannelFilter extends Function {
    /** Stateless: one shared instance, made on first use by the caller. */
    public static EntitledChannelFilter instance;


    public EntitledChannelFilter() {
        super(-1, -1);
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        Object item = args.__get(0);
        return item instanceof com.torvatro.uimodels.model.channel.ChannelItemModel && ((com.torvatro.uimodels.model.channel.ChannelItemModel) item).isEntitled();
    }
}
