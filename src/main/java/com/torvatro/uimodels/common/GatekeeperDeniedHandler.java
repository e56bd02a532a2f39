/*
 * A no-argument callback that marks its owning feature-availability model as network-disconnected,
 * with the reason "gatekeeperDeniedConnection", and logs that state.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.trio.MindAvailability;

import haxe.lang.Function;

import unnamed.MindConnectedStateLogger;

@SuppressWarnings(value={"rawtypes"})
public  class GatekeeperDeniedHandler extends Function
{
	
	public GatekeeperDeniedHandler(FeatureAvailabilityModelImpl owner) {
		super(0, 0);
		 this.owner = owner;
	}
	
	public Object __hx_invoke0_o()
	{
		
		this.owner.mMindAvailability = MindAvailability.NETWORK_DISCONNECTED;
		this.owner.mMindDisconnectedReason = "gatekeeperDeniedConnection";
		// The logged state is derived from the availability set just above, so both assignments
		// must come first; the live connection check is taken at the moment of logging.
		MindConnectedStateLogger.getInstance().logMindConnectedState(MindConnectedStateLogger.getInstance().getMindConnectedStateFromMindAvailability(this.owner.mMindAvailability), this.owner.mMindDisconnectedReason, this.owner.getConnectionManager().checkConnection(),this.owner.mHasThirdPartyService);
		return null;
	}
	
	public FeatureAvailabilityModelImpl owner;
}
