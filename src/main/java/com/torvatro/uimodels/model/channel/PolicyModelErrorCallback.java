/*
 * A one-argument function object that passes a ModelError, together with its captured policy data,
 * to JsonChannelData.onPolicyFetchError.
 */
package com.torvatro.uimodels.model.channel;

public class PolicyModelErrorCallback extends haxe.lang.Function
{
	public PolicyModelErrorCallback(haxe.root.Array<java.lang.Object> policyData, com.torvatro.uimodels.model.channel.JsonChannelData channelModel)
	{
		super(1, 0);
		this.policyData = policyData;
		this.channelModel = channelModel;
	}
	
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// When the object slot is undefined, the double slot is used instead; either way the value
		// is cast to ModelError.
		com.torvatro.shared.common.ModelError error = ((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((com.torvatro.shared.common.ModelError)(((java.lang.Object)(__fn_float1)) ))) : (((com.torvatro.shared.common.ModelError)(__fn_dyn1) ));
		this.channelModel.onPolicyFetchError(this.policyData, error);
		return null;
	}
	
	
	public haxe.root.Array<java.lang.Object> policyData;
	
	public com.torvatro.uimodels.model.channel.JsonChannelData channelModel;
	
}
