package com.torvatro.uimodels.model.recordinghistory;

/**
 * The recording history under one filter (the filter list the screen picked it from); the
 * entries are those of the recording history.
 */
public class RecordingHistoryListModelImpl extends RecordingHistoryModelImpl implements RecordingHistoryListModel
{
	public final RecordingHistoryFilterList mFilterList;

	public RecordingHistoryListModelImpl(RecordingHistoryFilterList filterList)
	{
		super(null);
		this.mFilterList = filterList;
	}
}
