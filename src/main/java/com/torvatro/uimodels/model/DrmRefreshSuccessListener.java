package com.torvatro.uimodels.model;

import haxe.lang.Function;

/**
 * The DRM device ids were refreshed: the caller waiting for them is told the model is ready.
 */
public class DrmRefreshSuccessListener extends Function
{
	public ModelListener2 listener;

	public ProvisioningInfoModelImpl model;

	public DrmRefreshSuccessListener(ModelListener2 listener, ProvisioningInfoModelImpl model)
	{
		super(0, 0);
		this.listener = listener;
		this.model = model;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		this.listener.onModelReady();
		return null;
	}
}
