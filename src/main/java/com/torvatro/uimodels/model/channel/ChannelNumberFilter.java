/*
 * Keeps a channel item whose number string equals the string form of the stored ChannelNumber.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.ChannelNumber;

import haxe.lang.Function;

public class ChannelNumberFilter extends Function
{
    public ChannelNumber channelNumber;

    public ChannelNumberFilter(ChannelNumber channelNumber)
    {
        super(1, 0);
        this.channelNumber = channelNumber;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object v)
    {
        // The item comes in the Object argument unless undefined; it must be a
        // ChannelItemModelImpl, or the cast throws.
        ChannelItemModelImpl chan = v == haxe.lang.Runtime.undefined
                                    ? ((ChannelItemModelImpl) ((java.lang.Object) __fn_float1))
                                    : ((ChannelItemModelImpl) (v));

        // valEq compares by value, so equal text matches even in distinct string objects.
        return haxe.lang.Runtime.valEq(chan.getChannelNumberString(), channelNumber.toString());
    }

}
