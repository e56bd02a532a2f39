package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.SignInState;
import haxe.lang.Function;

/**
 * Signs out on the core thread: the connection is closed; a full sign-out also forgets the saved
 * credentials and tokens; the listeners hear signOutDone.
 */
public class SignOutTask extends Function {

    public final boolean fullSignOut;
    public final DefaultSignInManager manager;

    public SignOutTask(boolean fullSignOut, DefaultSignInManager manager) {
        super(0, 0);
        this.fullSignOut = fullSignOut;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.mSignInState = SignInState.SIGNING_OUT;
        manager.shutdownContext();
        if (this.fullSignOut) {
            manager.clearSavedCredential();
            manager.clearDomainToken();
            manager.clearSamlToken();
            manager.clearUserAccountInfo();
        }
        manager.mSignInState = SignInState.NONE;
        manager.fireSignOutDone();
        return null;
    }
}
