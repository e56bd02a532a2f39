package com.torvatro.uimodels.model.channel;

import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.common.CloudJsonFetcher;
import com.torvatro.uimodels.model.CvmRefreshListener;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Zero-argument callback run once the channel service endpoint is known (model.mEndpointUrl):
 * fetches GET {endpoint}/v1/stationPolicies and hands the outcome to onPolicyFetchSuccess or
 * onPolicyFetchError, with the policies loaded earlier (or null) as the fallback.
 */
public class SlsQuerySuccessCallback extends Function
{
	public SlsQuerySuccessCallback( Array<Object> fetchedPolicyMapJson, JsonChannelData model )
	{
		super(0, 0);
		this.fetchedPolicyMapJson = fetchedPolicyMapJson;
		this.model = model;
	}


	public Array<Object> fetchedPolicyMapJson;

	public JsonChannelData model;

	@Override
	public Object __hx_invoke0_o()
	{
		final JsonChannelData model = this.model;
		final Array<Object> fallback = this.fetchedPolicyMapJson;
		if ( model.mFetcher != null )
		{
			model.mFetcher.destroy();
			model.mFetcher = null;
		}

		model.mFetcher = new CloudJsonFetcher(model.mBodyId, "BackgroundActivity--CloudChannelModel", model.mEndpointUrl + JsonChannelData.POLICY_URL_PATH, null, model.mPolicyDataVersion);
		model.mFetcher.setListener(new CvmRefreshListener(null, new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				model.onPolicyFetchSuccess(fallback);
				return null;
			}
		}, new Function(1, 0)
		{
			@Override
			public Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
			{
				model.onPolicyFetchError(fallback, (ModelError) __fn_dyn1);
				return null;
			}
		}));
		model.mFetcher.start();
		return null;
	}


}
