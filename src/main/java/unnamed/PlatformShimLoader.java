package unnamed;

/**
 * Gives the core the platform's implementations ("shims") of the services it needs from the
 * device.
 */
public interface PlatformShimLoader {

    NetworkMonitor getNetworkMonitor();

    ConnectivityShim getConnectivityShim();
}
