package com.torvatro.uimodels.model.recordinghistory;

import com.torvatro.uimodels.model.ListModel;

/**
 * The recording history under one filter.
 */
public interface RecordingHistoryListModel extends ListModel
{
}
