package com.torvatro.uimodels.model.businessrules;

import com.torvatro.uimodels.model.AppModels;

import haxe.lang.Function;

/**
 * Callback that refreshes the WAN IP and location only while the user is signed in; when signed
 * out it does nothing.
 */
public class SignedInLocationRefresher extends Function
{
	public WanIpAddressLocationModel locationModel;

	public SignedInLocationRefresher (WanIpAddressLocationModel locationModel)
	{
		super(0, 0);
		this.locationModel = locationModel;
	}

	@Override
	public Object __hx_invoke0_o ()
	{
		// If the user is signed in, go and fetch the new location.
		if (!(AppModels.getCore().getApplicationModel().isUserSignedOut()))
			locationModel.updateWanIpAddressAndLocationInfo();

		return null;
	}

}
