package com.torvatro.uimodels.model.chromecast;

import haxe.lang.Function;

/**
 * Failure of the SLS lookup of one endpoint for a cast session: the endpoint stays without a URL
 * but counts as answered, so the session does not wait for it forever.
 */
public class SlsEndpointQueryErrorHandler extends Function
{
	public String endpointId;

	public ChromecastSessionDataModelImpl model;

	public SlsEndpointQueryErrorHandler(String endpointId, ChromecastSessionDataModelImpl model)
	{
		super(0, 0);
		this.endpointId = endpointId;
		this.model = model;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		this.model.handleSLSEndpointResponse(this.endpointId);
		return null;
	}
}
