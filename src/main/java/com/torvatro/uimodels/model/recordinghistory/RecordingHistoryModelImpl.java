package com.torvatro.uimodels.model.recordinghistory;

public class RecordingHistoryModelImpl {
}
