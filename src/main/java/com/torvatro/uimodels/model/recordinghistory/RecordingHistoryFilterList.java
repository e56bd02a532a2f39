package com.torvatro.uimodels.model.recordinghistory;

/**
 * The filters of the recording history (recorded, not recorded, deleted...).
 */
public interface RecordingHistoryFilterList
{
}
