package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Listens to both signals of the cloud recording search; the model reads the answer (or error) from the query.
 */
public class CloudRecordingQueryListener extends Function {
    private final double playbackStartPosition;
    private final VideoPlayerModelImpl owner;

    public CloudRecordingQueryListener(double playbackStartPosition, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.playbackStartPosition = playbackStartPosition;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.handleCloudRecordingSearchResponse(this.playbackStartPosition);
        return null;
    }
}
