package unnamed;

/**
 * This client device as the service's device management knows it: its conditional-access id,
 * and the account's device management page: its address (from the authentication configuration)
 * and the client state to post to it, which identifies the signed-in account.
 */
public interface DeviceManagementModel {

    /** The id the conditional-access system knows this device by. */
    String getCaDeviceId();

    String getDeviceManagementURL();

    /** The body of the POST that opens the page (form-encoded). */
    String getClientState();
}
