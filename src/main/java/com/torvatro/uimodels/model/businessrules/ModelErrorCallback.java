package com.torvatro.uimodels.model.businessrules;

import haxe.lang.Function;

/**
 * Model-error callback of a WAN IP address lookup: the lookup failed, so the location is in
 * error; the listener is detached as after an answer.
 */
public class ModelErrorCallback extends Function
{
	public WanIpAddressReceiver receiver;

	public ModelErrorCallback(WanIpAddressReceiver receiver)
	{
		super(1, 0);
		this.receiver = receiver;
	}

	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
	{
		this.receiver.wanIpAddressModel.removeListener(this.receiver.listener);
		this.receiver.locationModel.setLocationInfoError(WanIpAddressLocationError.MyWanIpAddressGet);
		return null;
	}
}
