package com.torvatro.uimodels.model.recordinghistory;

public interface RecordingHistoryListener {
}
