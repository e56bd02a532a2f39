/*
 * Adapts three optional zero-argument functions to the GatekeeperCheckListener callbacks. Each
 * outcome calls its function with no arguments and discards the result. The fields are public and
 * can be assigned or replaced at any time; a null field makes that outcome a no-op.
 */
package unnamed;

import haxe.lang.Function;

/**
 * A GatekeeperCheckListener made of functions (closures over the owner's methods), one per
 * outcome; an outcome without a function is ignored.
 */
public class GatekeeperCheckListenerDelegate implements GatekeeperCheckListener {

    public Function onGatekeeperPermittedServiceConnectionFunc;
    public Function onGatekeeperDeniedImmediateServiceConnectionFunc;
    public Function onGatekeeperCheckCancelledFunc;

    /**
     * Starts with all three functions null, so every outcome is ignored until they are assigned.
     */
    public GatekeeperCheckListenerDelegate() {
    }

    @Override
    public void onGatekeeperPermittedServiceConnection() {
        if (this.onGatekeeperPermittedServiceConnectionFunc != null) {
            this.onGatekeeperPermittedServiceConnectionFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onGatekeeperDeniedImmediateServiceConnection() {
        if (this.onGatekeeperDeniedImmediateServiceConnectionFunc != null) {
            this.onGatekeeperDeniedImmediateServiceConnectionFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onGatekeeperCheckCancelled() {
        if (this.onGatekeeperCheckCancelledFunc != null) {
            this.onGatekeeperCheckCancelledFunc.__hx_invoke0_o();
        }
    }
}
