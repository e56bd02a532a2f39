/*
 * Runs when the WAN IP address model finishes, through the callbacks that the fetcher attaches to
 * its listener. It forwards the model's current address to the location model and then removes its
 * own listener, so later refreshes of the shared address model do not call it again.
 */
package com.torvatro.uimodels.model.businessrules;

import com.torvatro.uimodels.model.CvmRefreshListener;
import com.torvatro.uimodels.net.MyWanIpAddressModel;

import haxe.lang.Function;
import haxe.root.Std;

public class WanIpAddressReceiver extends Function
{
	public CvmRefreshListener listener;
	public WanIpAddressLocationModel locationModel;
	public MyWanIpAddressModel wanIpAddressModel;

	public WanIpAddressReceiver (MyWanIpAddressModel wanIpAddressModel, CvmRefreshListener listener, WanIpAddressLocationModel locationModel)
	{
		super(0, 0);
		this.wanIpAddressModel = wanIpAddressModel;
		this.listener = listener;
		this.locationModel = locationModel;
	}

	@Override
	public Object __hx_invoke0_o ()
	{
		if (WanIpAddressLocationModel.gDebugEnv.INTERNAL_checkLevel(1))
			((Function) (WanIpAddressLocationModel.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(0.0, (("MyWanIpAddressModel hasMyWanIpAddress(): " + Std.string(wanIpAddressModel.hasMyWanIpAddress())) + ", getMyWanIpAddress(): ") + wanIpAddressModel.getMyWanIpAddress());

		// No hasMyWanIpAddress() check guards this call, so whatever getMyWanIpAddress() returns
		// is forwarded, including after an error.
		locationModel.onIpAddressReceived(wanIpAddressModel.getMyWanIpAddress());
		wanIpAddressModel.removeListener(listener);
		return null;
	}

}
