/*
 * Models the Trio type "slsEndpoint"; create fills in the server and the port.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "slsEndpoint".
 */
public class SlsEndpoint extends TrioObject
{
	public SlsEndpoint(EmptyObject empty)
	{
		super(empty);
	}

	public SlsEndpoint()
	{
		super("slsEndpoint");
	}

	protected SlsEndpoint(String wireName)
	{
		super(wireName);
	}

	public static SlsEndpoint create(String server, int port)
	{
		SlsEndpoint endpoint = new SlsEndpoint();
		endpoint.setField(1976, server);
		// The port is boxed as an Integer, which TrioJson.encodeValue passes through unchanged as
		// a JSON number.
		endpoint.setField(1295, Integer.valueOf(port));
		return endpoint;
	}
}
