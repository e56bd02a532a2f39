/*
 * Core-thread teardown queued by ChromeCastInfoModelImpl.destroy. It calls stop, destroys and
 * drops the provisioning model, clears the listener list and marks the model DESTROYED, leaving it
 * reusable only through onCastConnected.
 */
package com.torvatro.uimodels.model.chromecast;

public class DestroyTask extends haxe.lang.Function
{
	public DestroyTask(com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl model)
	{
		super(0, 0);
		this.model = model;
	}


	@Override public  java.lang.Object __hx_invoke0_o()
	{
		this.model.stop();
		if (this.model.mProvisioningInfo != null)
		{
			this.model.mProvisioningInfo.destroy();
			this.model.mProvisioningInfo = null;
		}

		this.model.mListeners = null;
		// Set last, so it overwrites the STOPPED value that stop() wrote above.
		this.model.mModelState = com.torvatro.uimodels.model.ModelRunningState.DESTROYED;
		return null;
	}


	public com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl model;
}
