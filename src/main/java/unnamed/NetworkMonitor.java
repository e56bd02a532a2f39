package unnamed;

/**
 * The platform's view of the network the device is on, as the core asks for it.
 */
public interface NetworkMonitor {

    boolean isConnected();

    boolean isCellular();

    boolean isWifi();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Told when the connection changes. */
    interface Listener {
        void onNetworkChanged(NetworkMonitor monitor);
    }
}
