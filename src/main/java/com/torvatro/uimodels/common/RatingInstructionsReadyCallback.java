/*
 * A success callback that mirrors the error callback. When the rating-instructions model reports
 * ready, it prints a debug line at level 1, resumes the host's extra-info parsing and detaches the
 * listener.
 */
package com.torvatro.uimodels.common;

import com.torvatro.uimodels.model.CvmRefreshListener;

import haxe.lang.Function;

@SuppressWarnings(value={"rawtypes"})
public  class RatingInstructionsReadyCallback extends Function
{
	public RatingInstructionsReadyCallback(CvmRefreshListener listener, DeviceGlobalData host) {
		super(0, 0);
	
    	this.listener = listener;
    	this.host = host;
	}
	
	public Object __hx_invoke0_o()
	{
		if (DeviceGlobalData.gDebugEnv.INTERNAL_checkLevel(1))
		{
		((Function) DeviceGlobalData.gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(((double) (0) ), "RatingInstructionsModelImpl  signalled ready");
		}
		
		this.host.postParseExtraInfoResponse();
		// Removing the listener here means it handles one signal and no more.
		this.host.mRatingInstructionsModelImpl.removeListener(this.listener);
		return null;
	}
	
	
	public DeviceGlobalData host;
	public CvmRefreshListener listener;
}
