/*
 * Keeps only Channel2 records whose source type is jumpChannel.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2;
import com.torvatro.core.cloudcore.openapi.channelsiptv.SourceType;

import haxe.lang.Function;

public class JumpChannelFilter extends Function
{
    public static JumpChannelFilter INSTANCE;

    public JumpChannelFilter()
    {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object item)
    {
        // The item must be a Channel2; it comes in the Object slot unless that is undefined.
        Channel2 chan = item == haxe.lang.Runtime.undefined
                        ? ((Channel2) ((java.lang.Object) __fn_float1))
                        : ((Channel2) (item));

        // Identity comparison with the enum value; a null sourceType simply gives false.
        return chan.sourceType == SourceType.jumpChannel;
    }
}
