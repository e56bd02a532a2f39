package com.torvatro.uimodels.model.chromecast;

import com.torvatro.core.trio.TrioObject;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * Answer of the SLS lookup of one endpoint for a cast session: the endpoint's URL (https, server
 * and port of the SLS endpoint) is stored under the endpoint id, and the endpoint counts as
 * answered.
 */
public class SlsEndpointQueryResponseHandler extends Function
{
	/** slsEndpoint.server */
	public static final int FIELD_SERVER = 1976;

	/** slsEndpoint.port */
	public static final int FIELD_PORT = 1295;

	public String endpointId;

	public ChromecastSessionDataModelImpl model;

	public SlsEndpointQueryResponseHandler(String endpointId, ChromecastSessionDataModelImpl model)
	{
		super(1, 0);
		this.endpointId = endpointId;
		this.model = model;
	}

	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
	{
		if (__fn_dyn1 instanceof TrioObject && this.model.mSlsEndpointIdToUrlMap != null)
		{
			TrioObject endpoint = (TrioObject) __fn_dyn1;
			Object server = endpoint.getField(FIELD_SERVER);
			Object port = endpoint.getField(FIELD_PORT);
			if (server != null)
			{
				String url = "https://" + Runtime.toString(server) + (port != null ? ":" + Runtime.toInt(port) : "");
				this.model.mSlsEndpointIdToUrlMap.set(this.endpointId, url);
			}
		}
		this.model.handleSLSEndpointResponse(this.endpointId);
		return null;
	}
}
