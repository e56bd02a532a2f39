package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.PreferenceStore;

import haxe.lang.Function;

/**
 * Called once the shared preferences are loaded: the sign-in manager clears the client
 * configuration data if a clear was requested before.
 */
public class PreferencesReadyHandler extends Function {

    public final PreferenceStore preferences;
    public final ManagedStreamerSignInManager manager;

    public PreferencesReadyHandler(PreferenceStore preferences, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.preferences = preferences;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        this.manager.clearConfigurationDataIfNeeded();
        return null;
    }
}
