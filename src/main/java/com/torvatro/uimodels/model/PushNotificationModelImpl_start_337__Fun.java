package com.torvatro.uimodels.model;

import haxe.lang.Function;

/**
 * Sign-in listener function of PushNotificationModelImpl.start: after a successful sign-in or
 * reconnection the command-event registration runs again (the connection to the service is new).
 */
public class PushNotificationModelImpl_start_337__Fun extends Function
{
	public PushNotificationModelImpl model;

	public PushNotificationModelImpl_start_337__Fun(PushNotificationModelImpl model)
	{
		super(1, 0);
		this.model = model;
	}

	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
	{
		this.model.startCommandEventRegister();
		return null;
	}
}
