package com.torvatro.uimodels.model;

import com.torvatro.shared.common.ModelError;

import haxe.lang.Function;
import haxe.lang.HxObject;

/**
 * A model listener made of functions, one per event; an event without a function is ignored.
 * The started function gets the restarting flag, the error function the error. The functions
 * may be filled in after construction (when the function needs this listener itself).
 */
public class CvmRefreshListener extends HxObject implements ModelListener
{
	public Function modelStartedFunc;

	public Function modelReadyFunc;

	public Function modelErrorFunc;

	public CvmRefreshListener(Function modelStartedFunc, Function modelReadyFunc, Function modelErrorFunc)
	{
		this.modelStartedFunc = modelStartedFunc;
		this.modelReadyFunc = modelReadyFunc;
		this.modelErrorFunc = modelErrorFunc;
	}

	@Override
	public void onModelStarted(boolean restarting)
	{
		if (this.modelStartedFunc != null)
		{
			this.modelStartedFunc.__hx_invoke1_o(0.0, restarting);
		}
	}

	@Override
	public void onModelReady()
	{
		if (this.modelReadyFunc != null)
		{
			this.modelReadyFunc.__hx_invoke0_o();
		}
	}

	@Override
	public void onModelError(ModelError error)
	{
		if (this.modelErrorFunc != null)
		{
			this.modelErrorFunc.__hx_invoke1_o(0.0, error);
		}
	}
}
