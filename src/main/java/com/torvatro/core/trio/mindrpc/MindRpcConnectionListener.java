package com.torvatro.core.trio.mindrpc;

/**
 * Receives what happens on a MindRpc connection: connected, each whole message, and the end.
 * Calls come on the app's main thread when there is one.
 */
public interface MindRpcConnectionListener
{
	public void onConnected();
	public void onMessage(MindRpcFrame frame);
	public void onDisconnected(String reason);
}
