package com.torvatro.uimodels.model.eam;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.ds.StringMap;

import unnamed.AnalyticsHelper;

/**
 * The emergency alert model of the process (AppModels.getEamModel): it reports each alert the
 * user finished with: the log and the analytics event "eamDone", with the reason and details.
 */
public class EamModelImpl implements EamModel
{
	public static final String TAG = "EamModelImpl";

	public static final String EAM_DONE_EVENT = "eamDone";

	public EamModelImpl()
	{
	}

	@Override
	public void eamDone(String reason, String details)
	{
		LogProvider.get().log(LogLevel.INFO, TAG, "alert done: " + reason
				+ (details == null || details.isEmpty() ? "" : " (" + details + ")"));
		StringMap<String> values = new StringMap<String>();
		values.set("reason", reason == null ? "" : reason);
		values.set("details", details == null ? "" : details);
		AnalyticsHelper.logEvent(EAM_DONE_EVENT, values);
	}
}
