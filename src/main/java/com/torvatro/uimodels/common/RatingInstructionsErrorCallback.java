/*
 * An error callback for when the rating-instructions model signals failure. It lets the host carry
 * on with its extra-info parsing and unsubscribes the given refresh listener so that it hears
 * nothing further.
 */
package com.torvatro.uimodels.common;

import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.CvmRefreshListener;

import haxe.lang.Function;

@SuppressWarnings(value={"rawtypes"})
public  class RatingInstructionsErrorCallback extends Function
{
	public RatingInstructionsErrorCallback(CvmRefreshListener listener ,DeviceGlobalData host) {
		super(1, 0);
		
    	this.listener = listener;
    	this.host = host;
	}
	
	public Object __hx_invoke1_o(double floatArg, Object dynArg)
	{
		ModelError error = (haxe.lang.Runtime.undefined == dynArg) ? (( ModelError ) ((Object) (((double)(floatArg)) )) ) : (( ModelError ) (dynArg) );
		if (DeviceGlobalData.gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) DeviceGlobalData.gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(((double) (0) ), "RatingInstructionsModelImpl  signalled error");
		}
		
		// Takes the same two steps as the ready callback, so parsing continues whether or not the
		// rating instructions loaded, and the listener is removed after the first signal either
		// way.
		this.host.postParseExtraInfoResponse();
		this.host.mRatingInstructionsModelImpl.removeListener(this.listener);
		return null;
	}
	
	
	public DeviceGlobalData host;
	public CvmRefreshListener listener;
}
