package com.torvatro.uimodels.model;

import haxe.lang.Function;

/**
 * Response signal of the provisioning info search for a body: hands the answer (a provisioning info list, or an error, which the model
 * treats as a failed search) to the model.
 */
public class ProvisioningSearchListener extends Function
{
	public String bodyId;

	public ProvisioningInfoModelImpl model;

	public ProvisioningSearchListener(String bodyId, ProvisioningInfoModelImpl model)
	{
		super(-1, -1);
		this.bodyId = bodyId;
		this.model = model;
	}

	@Override
	public Object __hx_invokeDynamic(haxe.root.Array args)
	{
		this.model.processProvisioningInfoSearchRequestResponse(this.bodyId);
		return null;
	}
}
