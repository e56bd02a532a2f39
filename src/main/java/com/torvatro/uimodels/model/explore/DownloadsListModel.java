package com.torvatro.uimodels.model.explore;

import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;

/**
 * The downloads of a content (the DOWNLOADS filter of the episodes screen), with the progress
 * and state of those still downloading.
 */
public interface DownloadsListModel extends ListModel
{
    void setModelListener(ListModelListener listener);

    /** The download item at index (its orderable unique id names it to the download manager). */
    com.torvatro.uimodels.model.stream.sideload.SideLoadedContent getSideLoadingListItemModel(int index);

    void updateStateForIncompleteItem(int taskId, SideLoadingProgressState state, StreamErrorEnum errorType, int errorCode);

    void updateProgressForIncompleteItem(int taskId, double downloadedBytes, double estimatedTimeMillis, double percentage);
}
