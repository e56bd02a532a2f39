package com.torvatro.core.trio.mindrpc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A MindRpc configuration read from a config XML such as
 * &lt;config&gt;&lt;BodyId&gt;-&lt;/BodyId&gt;&lt;Host&gt;...&lt;/Host&gt;&lt;JsonPort&gt;...&lt;/JsonPort&gt;&lt;/config&gt;.
 * Known elements: BodyId, Host, JsonPort (or Port), Protocol, MindVersion, ServiceVersion
 * (or SchemaVersion), RequestTimeout, UseDevContext, EndpointId.
 */
public class MindRpcXmlConfig extends MindRpcConfig
{
	public MindRpcXmlConfig()
	{
	}

	/** Takes the parsed XML document (its text form is read) or the XML text itself. */
	public static MindRpcXmlConfig createFrom(Object xml)
	{
		MindRpcXmlConfig config = new MindRpcXmlConfig();
		config.read(xml == null ? "" : xml.toString());
		return config;
	}

	protected void read(String text)
	{
		Matcher m = Pattern.compile("<(\\w+)>\\s*([^<]*?)\\s*</\\1>").matcher(text);
		while (m.find())
		{
			String name = m.group(1);
			String value = m.group(2);
			switch (name)
			{
				case "BodyId": mBodyId = value; break;
				case "Host": mHost = value; break;
				case "JsonPort": case "Port": mPort = toInt(value); break;
				case "Protocol": mProtocol = value; break;
				case "MindVersion": mMindVersion = toInt(value); break;
				case "ServiceVersion": case "SchemaVersion": mServiceVersion = toInt(value); break;
				case "RequestTimeout": mRequestTimeout = toInt(value); break;
				case "UseDevContext": mUseDevContext = Boolean.parseBoolean(value); break;
				case "EndpointId": mEndpointId = value; break;
				default: break;
			}
		}
	}

	private static int toInt(String s)
	{
		try
		{
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
