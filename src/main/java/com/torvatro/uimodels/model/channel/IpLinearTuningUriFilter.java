/*
 * Keeps tuning URI strings that begin with the IP linear tuning prefix from StreamingUtils.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.uimodels.stream.StreamingUtils;

import haxe.lang.Function;

/**
 * Filter for tuning URIs that use IP linear tuning
 */
public class IpLinearTuningUriFilter extends Function
{
    public static IpLinearTuningUriFilter INSTANCE;

    public IpLinearTuningUriFilter()
    {
        super(1, 0);
    }


    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object item)
    {
        // The item is converted to a string, so the check runs on its text form whatever its type.
        java.lang.String tuningUri = item == haxe.lang.Runtime.undefined
                ? haxe.lang.Runtime.toString(((java.lang.Object) __fn_float1))
                : haxe.lang.Runtime.toString(item);

        // The match is case-sensitive and checks only the prefix.
        return tuningUri.startsWith(StreamingUtils.IP_LINEAR_TUNING_URI_PREFIX);
    }
}
