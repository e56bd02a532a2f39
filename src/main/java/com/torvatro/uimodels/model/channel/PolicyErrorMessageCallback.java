/*
 * A one-argument function object that receives an error message from a policy fetch for a
 * JsonChannelData. When captured policy data exists, it logs the message and converts that data.
 * Otherwise it passes the message to reportError.
 */
package com.torvatro.uimodels.model.channel;

public class PolicyErrorMessageCallback extends haxe.lang.Function
{
	public PolicyErrorMessageCallback(haxe.root.Array<java.lang.Object> policyData, com.torvatro.uimodels.model.channel.JsonChannelData channelModel)
	{
		super(1, 0);
		this.policyData = policyData;
		this.channelModel = channelModel;
	}
	
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// The argument comes in one of two slots: when the object slot is undefined, the double
		// slot holds it and is converted to a string.
		java.lang.String errorMsg = ((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (haxe.lang.Runtime.toString(((java.lang.Object)(__fn_float1)) )) : (haxe.lang.Runtime.toString(__fn_dyn1));
		//with policy data at hand the error is only logged and that data is converted
		if (( (this.policyData != null) && (this.policyData.length != 0) ))
		{
			java.lang.String logtag;
			if (this.channelModel == null)
			{
				logtag = "null";
			}
			else
			{
				java.lang.String className = haxe.root.Type.getClassName(haxe.root.Type.getClass(this.channelModel));
				logtag = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
			}
			
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, logtag, errorMsg);
			// The captured data is converted in place of the fresh result, and listeners do not
			// receive an error here.
			this.channelModel.convertPolicyData(this.policyData);
		}
		else
		{
			this.channelModel.reportError(errorMsg);
		}
		
		return null;
	}
	
	
	public haxe.root.Array<java.lang.Object> policyData;
	
	public com.torvatro.uimodels.model.channel.JsonChannelData channelModel;
	
}
