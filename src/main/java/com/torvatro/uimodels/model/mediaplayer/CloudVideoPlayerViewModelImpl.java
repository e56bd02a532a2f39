package com.torvatro.uimodels.model.mediaplayer;

/**
 * Base of the view models of cloud recordings: the recording's id and the rating levels of the
 * recorded content.
 */
public abstract class CloudVideoPlayerViewModelImpl extends BaseVideoPlayerViewModel {
    protected final String mRecordingId;

    protected CloudVideoPlayerViewModelImpl(String recordingId) {
        this.mRecordingId = recordingId;
    }

    public String getRecordingId() {
        return this.mRecordingId;
    }
}
