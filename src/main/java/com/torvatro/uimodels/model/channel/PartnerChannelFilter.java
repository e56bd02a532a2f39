package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Array filter keeping the channel items that are favourites and can be launched in a partner
 * app: the channels offered to the partner channel-change service under the favourites filter.
 * One shared instance is kept in INSTANCE.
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
