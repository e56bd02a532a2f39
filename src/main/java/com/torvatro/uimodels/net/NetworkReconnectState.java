package com.torvatro.uimodels.net;

/**
 * The state of the connection to the mind after a network change.
 */
public enum NetworkReconnectState
{
	CONNECTED, DISCONNECTED, RECONNECTING;
}
