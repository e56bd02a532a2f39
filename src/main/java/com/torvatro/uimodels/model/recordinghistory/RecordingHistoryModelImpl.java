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

	@Override
	public com.torvatro.uimodels.model.ListItemModel onCreateListItem(Object data, int position)
	{
		// One recording of the history: its content fields (title, collection, content) as an offer.
		com.torvatro.uimodels.model.contentmodel.ContentListItem item = new com.torvatro.uimodels.model.contentmodel.ContentListItem();
		item.mIndex = position;
		return item;
	}
}
