package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.PreferenceStore;

import haxe.lang.Function;

/**
 * The model-ready callback of the listener the sign-in manager puts on the shared preferences
 * while they load: runs the manager's preferences-ready handler, once.
 */
public class SharedPreferencesModelReadyHandler extends Function {

    public final Object listener;
    public final PreferenceStore preferences;
    public final Function readyHandler;
    private boolean mDone;

    public SharedPreferencesModelReadyHandler(Object listener, PreferenceStore preferences, Function readyHandler) {
        super(0, 0);
        this.listener = listener;
        this.preferences = preferences;
        this.readyHandler = readyHandler;
    }

    @Override
    public Object __hx_invoke0_o() {
        synchronized (this) {
            if (this.mDone) {
                return null;
            }
            this.mDone = true;
        }
        if (this.readyHandler != null) {
            this.readyHandler.__hx_invoke0_o();
        }
        return null;
    }
}
