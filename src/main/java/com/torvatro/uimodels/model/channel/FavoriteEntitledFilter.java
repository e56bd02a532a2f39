/*
 * Keeps a channel item only when it is both a favorite and entitled.
 */
package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Just the favorite and entitled ones
 */
public class FavoriteEntitledFilter extends Function
{
    public static FavoriteEntitledFilter INSTANCE;

    public FavoriteEntitledFilter()
    {
        super(1, 0);
    }


    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object item)
    {
        // The item must be a ChannelItem; it comes in the Object slot unless that is undefined.
        ChannelItem chan = item == haxe.lang.Runtime.undefined
                ? ((ChannelItem) ((java.lang.Object) __fn_float1))
                : ((ChannelItem) (item));

        // Because of &&, isEntitled is not called when isFavorite is false.
        return chan.isFavorite() && chan.isEntitled();
    }
}
