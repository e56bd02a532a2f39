package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.ApplicationListener;

import haxe.lang.Function;

/**
 * An ApplicationListener made of functions, one per life-cycle event (in the order of the
 * constructor: foreground, background, pausing, resuming, exit); an event without a function is
 * ignored.
 */
public class ApplicationListenerDelegate implements ApplicationListener {

    private final Function mOnForeground;
    private final Function mOnBackground;
    private final Function mOnPausing;
    private final Function mOnResuming;
    private final Function mOnExit;

    public ApplicationListenerDelegate(Function onForeground, Function onBackground, Function onPausing, Function onResuming,
            Function onExit) {
        this.mOnForeground = onForeground;
        this.mOnBackground = onBackground;
        this.mOnPausing = onPausing;
        this.mOnResuming = onResuming;
        this.mOnExit = onExit;
    }

    private static void call(Function f) {
        if (f != null) {
            f.__hx_invoke0_o();
        }
    }

    @Override
    public void onForeground() {
        call(this.mOnForeground);
    }

    @Override
    public void onBackground() {
        call(this.mOnBackground);
    }

    @Override
    public void onPausing() {
        call(this.mOnPausing);
    }

    @Override
    public void onResuming() {
        call(this.mOnResuming);
    }

    @Override
    public void onExit() {
        call(this.mOnExit);
    }
}
