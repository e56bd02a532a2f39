package com.torvatro.core.trio.mindrpc;

/**
 * A device's MindRpc configuration read from its config XML (the same elements as
 * MindRpcXmlConfig).
 */
public class MindRpcDeviceConfigXmlModel extends MindRpcXmlConfig
{
	public MindRpcDeviceConfigXmlModel()
	{
	}

	public static MindRpcDeviceConfigXmlModel createFrom(Object xml)
	{
		MindRpcDeviceConfigXmlModel config = new MindRpcDeviceConfigXmlModel();
		config.read(xml == null ? "" : xml.toString());
		return config;
	}
}
