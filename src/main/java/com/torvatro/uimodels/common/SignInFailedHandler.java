/*
 * A sign-in failure callback that stops the owner's network reconnect model and marks the owner
 * network-disconnected, with a reason built from the response code. It then branches on that code:
 * a network connection error counts as a lost service connection, while any other code marks the
 * third-party service as present, tears down the third-party server model and recomputes feature
 * availability.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.trio.MindAvailability;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.setup.SignInResponseCode;
import com.torvatro.uimodels.model.setup.SignInResult;

import haxe.lang.Function;
import haxe.root.Std;

import unnamed.FeatureFlags;

@SuppressWarnings(value={"rawtypes"})
public  class SignInFailedHandler extends Function
{
	public SignInFailedHandler(FeatureAvailabilityModelImpl owner) {
		super(1, 0);
		
		 this.owner = owner;
	}
	
	public Object __hx_invoke1_o(double floatArg, Object dynArg)
	{
		SignInResult result = (haxe.lang.Runtime.undefined == dynArg) ? (( SignInResult ) ((Object) (((double)(floatArg)) )) ) : (( SignInResult ) (dynArg) );
		this.owner.destroyNetworkReconnectModel();
		// Removing the gatekeeper listener only happens while this runtime flag is on.
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128 , null, null)) {
			this.owner.removeGatekeeperListener();
		}
		
		this.owner.mMindAvailability = MindAvailability.NETWORK_DISCONNECTED;
		// The reason is "signInFailed:" followed by the string form of the response code.
		this.owner.mMindDisconnectedReason = ("signInFailed:" + Std.string(result.getResponseCode()) );
		if (result.getResponseCode() == SignInResponseCode.NETWORK_CONNECTION_ERROR) {
			this.owner.mServiceConnectionLost = true;
			this.owner.updateThirdPartyServiceState();
		}
		else {
			this.owner.mServiceConnectionLost = false;
			this.owner.mHasThirdPartyService = true;
			this.owner.destroyThirdPartyServerModel();
			this.owner.updateFeatureAvailability();
		}
		
		return null;
	}
	
	
	public FeatureAvailabilityModelImpl owner;
}
