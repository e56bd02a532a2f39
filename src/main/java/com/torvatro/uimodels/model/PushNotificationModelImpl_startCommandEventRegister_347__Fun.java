package com.torvatro.uimodels.model;

import com.torvatro.core.trio.CommandEventRegister;

import haxe.lang.Closure;
import haxe.lang.Function;

/**
 * The core-thread part of PushNotificationModelImpl.startCommandEventRegister: replaces any
 * running registration with a new command-event registration (a listen query), whose responses
 * and errors go to onCommandEventResponse and onCommandEventError.
 */
public class PushNotificationModelImpl_startCommandEventRegister_347__Fun extends Function
{
	public PushNotificationModelImpl model;

	public PushNotificationModelImpl_startCommandEventRegister_347__Fun(PushNotificationModelImpl model)
	{
		super(0, 0);
		this.model = model;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		this.model.destroyCommandEventRegisterQuery();
		this.model.mCommandEventQuery = this.model.createCommandEventRegisterQuery(CommandEventRegister.create());
		this.model.mCommandEventQuery.get_responseSignal().add(new Closure(this.model, "onCommandEventResponse"), null);
		this.model.mCommandEventQuery.get_errorSignal().add(new Closure(this.model, "onCommandEventError"), null);
		this.model.mCommandEventQuery.start(null, null);
		return null;
	}
}
