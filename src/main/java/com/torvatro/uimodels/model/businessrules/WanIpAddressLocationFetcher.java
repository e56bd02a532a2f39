/*
 * Starts a fresh lookup of the device's WAN IP address when invoked as a no-argument callback,
 * first stopping earlier queries and marking the location model as in progress. With no current
 * device it records a NoDevice error and stops. When the feature flag is on, it sends a direct
 * HTTP or HTTPS request through a client stored on the location model. Otherwise it attaches a
 * listener to the core's WAN IP address model and starts that model, and a WanIpAddressReceiver
 * passes the result back to the location model.
 */
package com.torvatro.uimodels.model.businessrules;

import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.CvmRefreshListener;
import com.torvatro.uimodels.net.MyWanIpAddressModel;
import com.torvatro.uimodels.utils.WanIpHttpRequest;
import com.torvatro.platform.network.http.HttpClient;
import com.torvatro.platform.network.http.HttpsClient;

import haxe.lang.Function;

import unnamed.FeatureFlags;

public class WanIpAddressLocationFetcher extends Function
{
	public WanIpAddressLocationModel locationModel;

	public WanIpAddressLocationFetcher (WanIpAddressLocationModel locationModel)
	{
		super(0, 0);
		this.locationModel = locationModel;
	}

	@Override
	public Object __hx_invoke0_o ()
	{
		// Stop any running queries before starting a new lookup.
		locationModel.destroyQueries();

		// The state is set before the device check, so it is already INPROGRESS when the NoDevice
		// error is recorded.
		locationModel.mWanIpAddressLocationInfoState = WanIpAddressLocationModel.INPROGRESS;

		if (!(CoreImpl.getInstance().getDeviceManager().hasCurrentDevice()))
		{
			locationModel.setLocationInfoError(WanIpAddressLocationError.NoDevice);
			return null;
		}
		if (FeatureFlags.getBool(RuntimeValueEnum.DISABLE_MY_WAN_IP_ADDRESS_GET_USING_CLOUD_CORE_REMOVE_IN_MOBILE_20170, null, null))
		{
			WanIpHttpRequest wanIpHttpRequest = new WanIpHttpRequest(locationModel);

			if (wanIpHttpRequest.getHttpRequest().isHttps)
			{
				if (WanIpAddressLocationModel.gDebugEnv.INTERNAL_checkLevel(1))
					((Function) (WanIpAddressLocationModel.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(0.0, "HttpRequest().isHttps true");

				// The client is kept on the location model rather than in a local, replacing any
				// client from an earlier lookup.
				locationModel.mHttpClient = HttpsClient.create();

				HttpClient mHttpClient = locationModel.mHttpClient;

				// The instanceof check guards the cast, so only an HTTPS client receives the
				// request's host certificate.
				if (mHttpClient instanceof HttpsClient)
					((HttpsClient) (mHttpClient)).setSslHostCertificate(wanIpHttpRequest.getSslHostCertificate());
			}
			else
			{
				if (WanIpAddressLocationModel.gDebugEnv.INTERNAL_checkLevel(1))
					((Function) (WanIpAddressLocationModel.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(0.0, "HttpRequest().isHttps false");

				locationModel.mHttpClient = HttpClient.create();
			}

			// The same request object supplies the request and is passed as the handler for its
			// response.
			locationModel.mHttpClient.execute(wanIpHttpRequest.getHttpRequest(), wanIpHttpRequest);
		}
		else
		{
			MyWanIpAddressModel wanIpAddressModel = CoreImpl.getInstanceInternal().getMyWanIpAddressModel();

			// The listener is built without callbacks and filled in afterwards, because the
			// receiver needs the listener in order to remove it, and the callbacks need the
			// receiver.
			CvmRefreshListener listener = new CvmRefreshListener(null, null, null);

			WanIpAddressReceiver receiver = new WanIpAddressReceiver(wanIpAddressModel, listener, locationModel);

			((CvmRefreshListener)(listener)).modelReadyFunc = new ModelReadyCallback(receiver);
			((CvmRefreshListener)(listener)).modelErrorFunc = new ModelErrorCallback(receiver);

			wanIpAddressModel.addListener(listener);
			wanIpAddressModel.start();
		}

		return null;
	}

}
