package com.torvatro.uimodels.model.businessrules;

import haxe.lang.Function;

/**
 * Model-ready callback of a WAN IP address lookup: hands over to the receiver, which passes the
 * address on.
 */
public class ModelReadyCallback extends Function
{
	public WanIpAddressReceiver receiver;

	public ModelReadyCallback(WanIpAddressReceiver receiver)
	{
		super(0, 0);
		this.receiver = receiver;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		return this.receiver.__hx_invoke0_o();
	}
}
