package unnamed;

/**
 * Connection facts the streaming code asks the platform for.
 */
public interface ConnectivityShim {

    boolean isCellularConnection();

    boolean isNetworkAvailable();
}
