/*
 * Core-thread step queued by ChromeCastInfoModelImpl.stop. When a provisioning model is still
 * attached, it unregisters the cast model from it and stops it; otherwise it does nothing.
 */
package com.torvatro.uimodels.model.chromecast;

public class StopProvisioningTask extends haxe.lang.Function
{
	public StopProvisioningTask(com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl model)
	{
		super(0, 0);
		this.model = model;
	}


	@Override public  java.lang.Object __hx_invoke0_o()
	{
		if (this.model.mProvisioningInfo != null)
		{
			this.model.mProvisioningInfo.removeListener(this.model);
			this.model.mProvisioningInfo.stop();
		}

		return null;
	}


	public com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl model;
}
