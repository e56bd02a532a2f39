package com.torvatro.uimodels.model.stream.sideload;

import com.torvatro.shim.stream.StreamErrorEnum;

/**
 * Told about a download being scheduled from its options: scheduled, failed, or the free space
 * changed (so the options must be shown again).
 */
public interface SideLoadingOptionListener {
    void onSideLoadScheduled();

    void onSpaceChanged();

    void onScheduleFailed(StreamErrorEnum error);
}
