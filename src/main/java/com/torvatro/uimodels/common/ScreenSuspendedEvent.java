package com.torvatro.uimodels.common;

import haxe.lang.Function;

/**
 * Tells one screen transition listener (the argument) that the screen was suspended.
 */
public class ScreenSuspendedEvent extends Function
{
    public final String screenName;

    public ScreenSuspendedEvent(String screenName)
    {
        super(1, 0);
        this.screenName = screenName;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
    {
        ((ScreenTransitionModelListener) __fn_dyn1).onScreenSuspended(this.screenName);
        return null;
    }
}
