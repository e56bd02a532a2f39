package com.torvatro.uimodels.stream.sideload;

import com.torvatro.uimodels.model.stream.sideload.SideLoadedContent;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;

/**
 * Told when the data of the downloads changes: one download's content, or its state.
 */
public interface SideLoadingDataListener {
    void onSideLoadDataEvent(SideLoadedContent item);

    void updateSideLoadState(int taskId, SideLoadingProgressState state);
}
