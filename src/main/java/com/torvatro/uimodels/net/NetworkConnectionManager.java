package com.torvatro.uimodels.net;

/**
 * The device's network connection: whether it is up, its LAN address, and change listeners.
 */
public interface NetworkConnectionManager extends NetworkConnectionManager2, NetworkChangeNotifier
{
	public String getLanIpAddress();
	/** Lets the next network change be reported again even if it looks like the last one. */
	public void markNetworkChangedSignalUnprocessed();
	/** Records the current connection and its type (null and -1 clear it). */
	public void setNetworkConnection(Object connection, int type);
	/** True when the connection has not changed for a while. */
	public boolean isNetworkStable();
}
