package com.torvatro.uimodels.model.recordinghistory;

import com.torvatro.uimodels.model.ServiceSearchListModelImpl;

/**
 * The recording history: the service's cloud recordings (cloudRecordingSearch) that are no
 * longer to record (done, failed, cancelled or deleted, and the one recording now).
 */
public class RecordingHistoryModelImpl extends ServiceSearchListModelImpl implements RecordingHistoryModel
{
	/** cloudRecording.state */
	public static final int FIELD_STATE = 5;

	public RecordingHistoryListener mListener;

	public RecordingHistoryModelImpl(RecordingHistoryListener listener)
	{
		super("cloudRecordingSearch");
		this.mListener = listener;
	}

	@Override
	public boolean accepts(Object element)
	{
		String state = normalizedField(element, FIELD_STATE);
		return !state.isEmpty() && !"scheduled".equals(state);
	}
}
