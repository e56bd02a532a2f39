package com.torvatro.uimodels.net;

public enum NetworkReconnectState
{
	CONNECTED, DISCONNECTED, RECONNECTING;
}
