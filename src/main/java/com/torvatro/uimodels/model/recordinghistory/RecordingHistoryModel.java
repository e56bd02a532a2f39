package com.torvatro.uimodels.model.recordinghistory;

import com.torvatro.uimodels.model.ListModel;

/**
 * What was recorded and what was not (and why), newest first.
 */
public interface RecordingHistoryModel extends ListModel
{
}
