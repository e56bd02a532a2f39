package com.torvatro.uimodels.model.businessrules;

import com.torvatro.uimodels.model.setup.SignInResponseCode;
import com.torvatro.uimodels.model.setup.SignInResult;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Type;

/**
 * Callback run after a sign-in attempt, deciding whether location data is refreshed or cleared.
 */
public class SignInResultHandler extends Function
{
	public SignInResult signInResult;
	public WanIpAddressLocationModel locationModel;

	public SignInResultHandler (SignInResult signInResult, WanIpAddressLocationModel locationModel)
	{
		super(0, 0);
		this.signInResult = signInResult;
		this.locationModel = locationModel;
	}

	@Override
	public Object __hx_invoke0_o ()
	{
		// Any response code other than SUCCESS is treated as a failed sign-in.
		if (Runtime.toBool(Type.enumEq(signInResult.getResponseCode(), SignInResponseCode.SUCCESS)))
		{
			// If the user just signed in, clear the grace period information.
			locationModel.deleteGracePeriodInfo();

			// Refresh now that we're signed in.
			locationModel.updateWanIpAddressAndLocationInfo();
		}
		else
		{
			// Sign in failed.
			locationModel.clearLocationInfo();
		}

		return null;
	}

}
