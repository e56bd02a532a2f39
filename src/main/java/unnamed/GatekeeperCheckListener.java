package unnamed;

/**
 * Told by the service connection gatekeeper whether the app may connect to the service now:
 * permitted, denied for the moment (the gatekeeper retries later), or the check was cancelled.
 */
public interface GatekeeperCheckListener {

    void onGatekeeperPermittedServiceConnection();

    void onGatekeeperDeniedImmediateServiceConnection();

    void onGatekeeperCheckCancelled();
}
