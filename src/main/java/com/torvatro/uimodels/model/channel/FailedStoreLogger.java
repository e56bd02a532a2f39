/*
 * Error callback that logs a failed store at ERROR level. The log is tagged with the short class
 * name of the JsonChannelData it was made for and includes the error text it receives.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;

import haxe.lang.Function;
import haxe.lang.StringExt;
import haxe.root.Type;

public class FailedStoreLogger extends Function
{
    public JsonChannelData source;

    public FailedStoreLogger(JsonChannelData channelData)
    {
        super(1, 0);
        source = channelData;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object v)
    {
        java.lang.String err = v == haxe.lang.Runtime.undefined
                               ? haxe.lang.Runtime.toString(((java.lang.Object) __fn_float1))
                               : haxe.lang.Runtime.toString(v);

        // A null source gives the tag "null".
        java.lang.String name = source == null
                                ? "null"
                                : Type.getClassName(Type.getClass(source));

        // For a name like a.b.C the tag is C; with no dot, lastIndexOf gives -1 and substr from 0
        // keeps the whole name.
        int i = StringExt.lastIndexOf(name, ".", null);
        Logger.feedLogger(LogLevel.ERROR, StringExt.substr(name, ((i + 1)), null), "Failed to strore data: " + err);

        return null;
    }


}
