package com.torvatro.core.trio.mindrpc;

/**
 * Makes the marshaller for a wire format; "json" is the one this app speaks.
 */
public final class MarshallerFactory
{
	private MarshallerFactory()
	{
	}

	public static MindRpcMarshaller createMarshaller(String format, int version)
	{
		if (format == null || format.equalsIgnoreCase("json"))
			return new MindRpcJsonMarshaller(version);
		throw new IllegalArgumentException("unsupported MindRpc format: " + format);
	}
}
