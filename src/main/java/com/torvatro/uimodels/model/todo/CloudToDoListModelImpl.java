package com.torvatro.uimodels.model.todo;

import com.torvatro.uimodels.model.ServiceSearchListModelImpl;

/**
 * The cloud DVR's scheduled recordings: the service's cloud recordings (cloudRecordingSearch)
 * that are still to record.
 */
public class CloudToDoListModelImpl extends ServiceSearchListModelImpl implements CloudToDoListModel
{
	/** cloudRecording.state */
	public static final int FIELD_STATE = 5;

	public CloudToDoListModelImpl()
	{
		super("cloudRecordingSearch");
	}

	@Override
	public boolean accepts(Object element)
	{
		return "scheduled".equals(normalizedField(element, FIELD_STATE));
	}
}
