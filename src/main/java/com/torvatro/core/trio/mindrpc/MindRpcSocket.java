/*
 * Extends MindRpcConnection; each @Override method re-declares a connection call, and
 * setSecureDEPRECATED and setSecure are the only new ones.
 */
package com.torvatro.core.trio.mindrpc;

import haxe.lang.IHxObject;
import haxe.root.Array;

import unnamed.SocketEventSignal;

/**
 * Interface to the underlying MindRPC socket.
 */
public interface MindRpcSocket extends IHxObject, MindRpcConnection
{
	@Override
	public SocketEventSignal get_socketEventSignal();
	public void setSecureDEPRECATED();
	/**
	 * cert and key are single arrays, while ca holds one array per entry.
	 */
	public void setSecure(Array<Object> cert, Array<Object> key, Array<Array<Object>> ca);
	@Override
	public void setProtocol(String protocol);
	@Override
	public void connect(String host, int port);
	@Override
	public void send(Object message);
	@Override
	public void close();
	@Override
	public boolean isConnected();
	@Override
	public boolean isReconnecting();
	@Override
	public String getMsgBufferData();
}
