package unnamed;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

/**
 * A socket of the core (its Haxe home is com.torvatro.platform.network): the operations go to
 * the platform socket object in mSocket, which initSocket creates when the socket is built. The
 * plain socket is a java.net.Socket; SslSocketWrapper replaces it with the platform's TLS socket.
 */
public class SocketJava extends HxObject
{
	/** The platform socket the calls are forwarded to. */
	public Object mSocket;

	public SocketJava(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public SocketJava()
	{
		super(EmptyObject.EMPTY);
		SocketJava.__hx_ctor_com_torvatro_platform_network_SocketJava(this);
	}

	public static void __hx_ctor_com_torvatro_platform_network_SocketJava(SocketJava socket)
	{
		socket.initSocket();
	}

	public void initSocket()
	{
		this.mSocket = new java.net.Socket();
	}
}
