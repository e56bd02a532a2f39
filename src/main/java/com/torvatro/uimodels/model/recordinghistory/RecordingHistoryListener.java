package com.torvatro.uimodels.model.recordinghistory;

/**
 * Told when the recording history changed.
 */
public interface RecordingHistoryListener
{
}
