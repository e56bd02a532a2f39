package com.torvatro.android.adapter;

import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ListModelListener;

/**
 * A list model listener for a view that redraws on whatever changes its list: the events that
 * change the items, and the model becoming ready or failing, all call onListChanged; the others
 * (fetch errors, clean-ups, scrolling and selection requests, a start) are ignored.
 */
public interface ListChangeListener extends ListModelListener {

    void onListChanged();

    @Override
    default void onItemsReady(int index, int count) {
        onListChanged();
    }

    @Override
    default void onItemsDeleted(int index, int count) {
        onListChanged();
    }

    @Override
    default void onItemsFetchError(int index, int count) {
    }

    @Override
    default void onIdsReady() {
        onListChanged();
    }

    @Override
    default void onEmptyList() {
        onListChanged();
    }

    @Override
    default void onSizeChanged() {
        onListChanged();
    }

    @Override
    default void onQueryReset() {
        onListChanged();
    }

    @Override
    default void onCleanUp() {
    }

    @Override
    default void onScrollToPosition(int position) {
    }

    @Override
    default void onSelectionChanged(int currentItemPosition) {
    }

    @Override
    default void onSelectionModeStarted(int allSelectedCount) {
    }

    @Override
    default void onSelectionModeEnded(int allSelectedCount) {
    }

    @Override
    default void onModelStarted(boolean restarting) {
    }

    @Override
    default void onModelReady() {
        onListChanged();
    }

    @Override
    default void onModelError(ModelError error) {
        onListChanged();
    }
}
