package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;

/**
 * Listener of the video player model (set with setListener): the function given is called each
 * time the model's tracks or state change.
 */
public class PlaybackModelListenerImpl {
    private final Function onChanged;

    public PlaybackModelListenerImpl(Function onChanged) {
        this.onChanged = onChanged;
    }

    public void onModelChanged() {
        if (this.onChanged != null) {
            this.onChanged.__hx_invoke0_o();
        }
    }
}
