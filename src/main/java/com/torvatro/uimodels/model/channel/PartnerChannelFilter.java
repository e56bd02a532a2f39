package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Array filter keeping the channel items that are favourites: the channels offered to the partner
 * channel-change service under the favourites filter, which takes the app channels among them
 * and puts the regular ones around them. One shared instance is kept in INSTANCE.
 */
public class PartnerChannelFilter extends Function
{
    public static PartnerChannelFilter INSTANCE;

    public PartnerChannelFilter()
    {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
    {
        Object item = __fn_dyn1;
        return (item instanceof ChannelItem) && ((ChannelItem) item).isFavorite();
    }
}
