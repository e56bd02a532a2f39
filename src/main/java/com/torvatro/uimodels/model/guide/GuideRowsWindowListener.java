package com.torvatro.uimodels.model.guide;

import com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet;
import com.torvatro.core.queryminders.MonitorQueryListener;
import com.torvatro.shared.util.GlobalMonitorQuery;

import haxe.lang.HxObject;
import haxe.root.Date;

import unnamed.QueryRequest;

/**
 * The mutate-request delegate of a cloud-core guide list's GuideStationIdResolveMinder: sets the
 * time window of the GET /v1/guideRows request (the minder has set its station ids) to the
 * guide's focusable window (GuideTimes keeps real times, without the DVR offset).
 */
public class GuideRowsWindowListener extends HxObject implements MonitorQueryListener
{
	public final CloudCoreGuideListModelImpl mList;

	public GuideRowsWindowListener(CloudCoreGuideListModelImpl list)
	{
		this.mList = list;
	}

	@Override
	public void mutateRequest(QueryRequest request, int offset, int count)
	{
		GuideRowsGet guideRowsGet = (GuideRowsGet) request;
		guideRowsGet.windowStartTime = Date.fromTime(this.mList.guideTimes.focusableStart);
		guideRowsGet.windowEndTime = Date.fromTime(this.mList.guideTimes.focusableEnd);
	}

	@Override
	public void updateWithMonitoringQueryResponse(GlobalMonitorQuery query)
	{
	}
}
