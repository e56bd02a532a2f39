package com.torvatro.uimodels.model;

import com.torvatro.shared.common.ModelError;

import haxe.lang.Function;

/**
 * Refreshing the DRM device ids failed: the caller waiting for them gets the error.
 */
public class DrmRefreshErrorListener extends Function
{
	public ModelListener2 listener;

	public ProvisioningInfoModelImpl model;

	public DrmRefreshErrorListener(ModelListener2 listener, ProvisioningInfoModelImpl model)
	{
		super(1, 0);
		this.listener = listener;
		this.model = model;
	}

	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
	{
		this.listener.onModelError(__fn_dyn1 instanceof ModelError ? (ModelError) __fn_dyn1 : null);
		return null;
	}
}
