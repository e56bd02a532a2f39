package com.torvatro.core.trio.mindrpc;

import haxe.lang.IHxObject;

/**
 * A connection that carries MindRpc messages (MindRpcFrame) to and from the service.
 */
public interface MindRpcConnection extends IHxObject
{
	public Object get_socketEventSignal();
	/** "tcp" for a plain socket, "tls" or "ssl" for TLS. */
	public void setProtocol(String protocol);
	public void connect(String host, int port);
	/** Sends a whole framed message (a String). Messages sent before the connection is up wait. */
	public void send(Object message);
	public void close();
	public boolean isConnected();
	public boolean isReconnecting();
	/** Received bytes that do not yet make a whole message. */
	public String getMsgBufferData();
	public void setConnectionListener(MindRpcConnectionListener listener);
}
