package com.torvatro.uimodels.model;

import haxe.lang.Function;

/**
 * The part of PushNotificationModelImpl.destroy that runs on the core thread: the command-event
 * registration query is destroyed there, where it was made.
 */
public class PushNotificationModelImpl_destroy_90__Fun extends Function
{
	public PushNotificationModelImpl model;

	public PushNotificationModelImpl_destroy_90__Fun(PushNotificationModelImpl model)
	{
		super(0, 0);
		this.model = model;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		this.model.destroyCommandEventRegisterQuery();
		return null;
	}
}
