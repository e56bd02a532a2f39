package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Core-thread task that calls the given notify function (arity 1) with one item index.
 */
public class NotifyItemsReadyTask extends Function
{
    public Function notifyFn;
    public int index;

    public NotifyItemsReadyTask(Function notifyFn, int index)
    {
        super(0, 0);
        this.notifyFn = notifyFn;
        this.index = index;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (this.notifyFn != null)
        {
            this.notifyFn.__hx_invoke1_o((double) this.index, haxe.lang.Runtime.undefined);
        }
        return null;
    }
}
